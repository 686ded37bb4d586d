package com.soltevan.occultism.fabric.network;

/**
 * The side of the game that runs some code or receives a packet.
 */
public enum LogicalSide {
    CLIENT, SERVER
}

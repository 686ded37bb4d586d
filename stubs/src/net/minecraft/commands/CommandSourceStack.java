// Stand-in for Minecraft (host): who runs a command, and where.
package net.minecraft.commands;

public class CommandSourceStack {
}

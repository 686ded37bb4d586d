package com.soltevan.occultism.fabric.common;

/**
 * Marker interface for items that cannot be repaired.
 */
public interface UnrepairableItem {}

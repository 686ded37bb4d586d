/*
 * Lets a key context report whether it is active and whether it clashes with another.
 */
package com.soltevan.occultism.fabric.client.settings;

public interface IKeyConflictContext {
    boolean isActive();

    boolean conflicts(IKeyConflictContext other);
}

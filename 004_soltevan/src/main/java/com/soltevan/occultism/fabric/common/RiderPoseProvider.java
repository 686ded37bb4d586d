/*
 * Lets an implementor report whether its rider should sit.
 */
package com.soltevan.occultism.fabric.common;

public interface RiderPoseProvider {
    boolean shouldRiderSit();
}

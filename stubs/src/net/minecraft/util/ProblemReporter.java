// Stand-in for Minecraft (host): collects problems met while reading or writing data.
package net.minecraft.util;

public interface ProblemReporter {
    /** Drops every problem. */
    ProblemReporter DISCARDING = message -> {
    };

    void report(String message);
}

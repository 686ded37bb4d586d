// Stand-in for the Fabric API (host): the phases in which biome modifications run, in order.
package net.fabricmc.fabric.api.biome.v1;

public enum ModificationPhase {
    ADDITIONS, REMOVALS, REPLACEMENTS, POST_PROCESSING
}

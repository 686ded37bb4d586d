// Stand-in for the Fabric API (host): what a registry's entries do beyond being registered.
package net.fabricmc.fabric.api.event.registry;

public enum RegistryAttribute {
    PERSISTED, SYNCED
}

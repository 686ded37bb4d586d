// Stand-in for the Fabric loader API (host): only the members this project calls.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}

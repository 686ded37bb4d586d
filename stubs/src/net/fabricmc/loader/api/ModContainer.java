// Stand-in for the Fabric loader API (host): only the members this project calls.
package net.fabricmc.loader.api;

public interface ModContainer {
    String getId();
}

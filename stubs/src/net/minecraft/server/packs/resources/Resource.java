// Stand-in for Minecraft (host): one file of a pack.
package net.minecraft.server.packs.resources;

import java.io.BufferedReader;
import java.io.IOException;

@FunctionalInterface
public interface Resource {
    BufferedReader openAsReader() throws IOException;
}

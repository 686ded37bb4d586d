// Stand-in for Minecraft (host): the files of the loaded packs.
package net.minecraft.server.packs.resources;

import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.resources.Identifier;

@FunctionalInterface
public interface ResourceManager {
    /** Every file under {@code path} in any namespace whose id passes {@code filter}, by id. */
    Map<Identifier, Resource> listResources(String path, Predicate<Identifier> filter);
}

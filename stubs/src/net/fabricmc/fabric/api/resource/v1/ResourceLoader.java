// Stand-in for the Fabric API (host): the list of built-in resource packs that mods register.
package net.fabricmc.fabric.api.resource.v1;

import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.fabric.api.resource.v1.pack.PackActivationType;
import net.fabricmc.loader.api.ModContainer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public final class ResourceLoader {
    private static final Map<Identifier, BuiltinPack> PACKS = new LinkedHashMap<>();

    private ResourceLoader() {
    }

    /** Registers the pack found under resourcepacks/&lt;path&gt; of the mod; false if it is already known. */
    public static boolean registerBuiltinPack(Identifier id, ModContainer container, Component displayName, PackActivationType activationType) {
        return PACKS.putIfAbsent(id, new BuiltinPack(id, container, displayName, activationType)) == null;
    }

    public static Map<Identifier, BuiltinPack> builtinPacks() {
        return Map.copyOf(PACKS);
    }

    public record BuiltinPack(Identifier id, ModContainer container, Component displayName, PackActivationType activationType) {
    }
}

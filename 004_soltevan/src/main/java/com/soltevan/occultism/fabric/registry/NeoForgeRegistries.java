package com.soltevan.occultism.fabric.registry;

import com.soltevan.occultism.fabric.attachment.AttachmentType;
import com.soltevan.occultism.fabric.common.conditions.ICondition;
import com.mojang.serialization.Lifecycle;
import com.mojang.serialization.MapCodec;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

/**
 * Standalone registries for NeoForge registry types, keyed under the {@code neoforge} namespace.
 * They are not registered in the vanilla root registry; {@link #standalone} looks them up by key.
 */
public final class NeoForgeRegistries {

    /**
     * Must stay declared above the registry fields: static initialisers run in source order, and
     * create() writes to this map. The two fields below are its only entries.
     */
    private static final Map<ResourceKey<?>, Registry<?>> STANDALONE = new HashMap<>();

    public static final class Keys {
        public static final ResourceKey<Registry<AttachmentType<?>>> ATTACHMENT_TYPES = key("attachment_types");
        public static final ResourceKey<Registry<MapCodec<? extends ICondition>>> CONDITION_CODECS = key("condition_codecs");

        private static <T> ResourceKey<Registry<T>> key(String path) {
            return ResourceKey.createRegistryKey(Identifier.fromNamespaceAndPath("neoforge", path));
        }

        private Keys() {
        }
    }

    /**
     * Each is a plain MappedRegistry with a stable lifecycle; nothing here adds it to the vanilla
     * root registry or freezes it.
     */
    public static final Registry<AttachmentType<?>> ATTACHMENT_TYPES = create(Keys.ATTACHMENT_TYPES);
    public static final Registry<MapCodec<? extends ICondition>> CONDITION_SERIALIZERS = create(Keys.CONDITION_CODECS);

    private static <T> Registry<T> create(ResourceKey<Registry<T>> key) {
        MappedRegistry<T> registry = new MappedRegistry<>(key, Lifecycle.stable());
        STANDALONE.put(key, registry);
        return registry;
    }

    /** Resolves a registry key to its standalone {@link Registry}, or {@code null} if unknown. */
    static Registry<?> standalone(ResourceKey<?> key) {
        // Returns null for any key not created in this class, vanilla registry keys included.
        return STANDALONE.get(key);
    }

    private NeoForgeRegistries() {
    }
}

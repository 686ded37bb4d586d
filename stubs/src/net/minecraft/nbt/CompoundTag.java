// Stand-in for Minecraft (host): a map of named tags.
package net.minecraft.nbt;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class CompoundTag implements Tag {
    /** Writes the tag itself; only NBT formats take it. */
    public static final Codec<CompoundTag> CODEC = new Codec<>() {
        @SuppressWarnings("unchecked")
        @Override
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, CompoundTag value) {
            // Fails for any format whose values are not tags, such as JSON, while Minecraft's
            // codec converts the compound into other formats; parse below likewise takes only a
            // CompoundTag as it stands.
            return ops.createString("") instanceof Tag ? DataResult.success((T) value.copy()) : DataResult.error(() -> "Not an NBT format: " + ops);
        }

        @Override
        public <T> DataResult<CompoundTag> parse(DynamicOps<T> ops, T input) {
            return input instanceof CompoundTag tag ? DataResult.success(tag.copy()) : DataResult.error(() -> "Not a compound tag: " + input);
        }
    };

    private final Map<String, Tag> tags = new LinkedHashMap<>();

    public boolean contains(String key) {
        return this.tags.containsKey(key);
    }

    @Nullable
    public Tag get(String key) {
        return this.tags.get(key);
    }

    public Tag put(String key, Tag tag) {
        return this.tags.put(key, tag);
    }

    public void putString(String key, String value) {
        this.tags.put(key, new StringTag(value));
    }

    public String getStringOr(String key, String fallback) {
        return this.tags.get(key) instanceof StringTag(String value) ? value : fallback;
    }

    public ListTag getListOrEmpty(String key) {
        return this.tags.get(key) instanceof ListTag list ? list : new ListTag();
    }

    /** Copies every tag of {@code other} into this one, replacing those of the same name. */
    public CompoundTag merge(CompoundTag other) {
        // Replaces a nested compound whole, unlike Minecraft, where two compounds under the same
        // name are merged recursively.
        other.tags.forEach((key, tag) -> this.tags.put(key, tag.copy()));
        return this;
    }

    public java.util.Set<String> keySet() {
        return this.tags.keySet();
    }

    public boolean isEmpty() {
        return this.tags.isEmpty();
    }

    @Override
    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        this.tags.forEach((key, tag) -> copy.tags.put(key, tag.copy()));
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CompoundTag other && other.tags.equals(this.tags);
    }

    @Override
    public int hashCode() {
        return this.tags.hashCode();
    }

    @Override
    public String toString() {
        return this.tags.toString();
    }
}

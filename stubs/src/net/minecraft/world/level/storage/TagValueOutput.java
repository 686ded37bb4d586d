// Stand-in for Minecraft (host): writes saved state into a compound tag.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.RegistryOps;
import net.minecraft.util.ProblemReporter;

public class TagValueOutput implements ValueOutput {
    private final ProblemReporter reporter;
    private final RegistryOps<Tag> ops;
    private final CompoundTag output = new CompoundTag();

    private TagValueOutput(ProblemReporter reporter, RegistryOps<Tag> ops) {
        this.reporter = reporter;
        this.ops = ops;
    }

    public static TagValueOutput createWithContext(ProblemReporter reporter, HolderLookup.Provider lookup) {
        return new TagValueOutput(reporter, lookup.createSerializationContext(NbtOps.INSTANCE));
    }

    @Override
    public <T> void store(String key, Codec<T> codec, T value) {
        codec.encodeStart(this.ops, value).result().ifPresentOrElse(tag -> this.output.put(key, tag),
                () -> this.reporter.report("Failed to encode " + key + ": " + value));
    }

    @Override
    public <T> TypedOutputList<T> list(String key, Codec<T> codec) {
        ListTag list = new ListTag();
        this.output.put(key, list);
        return value -> codec.encodeStart(this.ops, value).result().ifPresentOrElse(list::add,
                () -> this.reporter.report("Failed to encode an entry of " + key + ": " + value));
    }

    public CompoundTag buildResult() {
        return this.output;
    }
}

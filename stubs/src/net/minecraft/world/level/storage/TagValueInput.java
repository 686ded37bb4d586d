// Stand-in for Minecraft (host): reads saved state from a compound tag.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;

import java.util.Optional;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.RegistryOps;
import net.minecraft.util.ProblemReporter;

public class TagValueInput implements ValueInput {
    private final ProblemReporter reporter;
    private final RegistryOps<Tag> ops;
    private final CompoundTag input;

    private TagValueInput(ProblemReporter reporter, RegistryOps<Tag> ops, CompoundTag input) {
        this.reporter = reporter;
        this.ops = ops;
        this.input = input;
    }

    public static ValueInput create(ProblemReporter reporter, HolderLookup.Provider lookup, CompoundTag input) {
        return new TagValueInput(reporter, lookup.createSerializationContext(NbtOps.INSTANCE), input);
    }

    @Override
    public <T> Optional<T> read(String key, Codec<T> codec) {
        Tag tag = this.input.get(key);
        if (tag == null)
            return Optional.empty();
        Optional<T> value = codec.parse(this.ops, tag).result();
        if (value.isEmpty())
            this.reporter.report("Failed to decode " + key + ": " + tag);
        return value;
    }
}

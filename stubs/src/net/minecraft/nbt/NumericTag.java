// Stand-in for Minecraft (host): a number tag.
package net.minecraft.nbt;

public record NumericTag(Number value) implements Tag {
    @Override
    public NumericTag copy() {
        return this;
    }
}

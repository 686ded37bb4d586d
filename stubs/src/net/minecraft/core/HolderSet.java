// Stand-in for Minecraft (host): a set of registry holders, such as the items of an ingredient.
package net.minecraft.core;

import java.util.List;
import java.util.stream.Stream;

public record HolderSet<T>(List<Holder<T>> contents) {
    public Stream<Holder<T>> stream() {
        return this.contents.stream();
    }

    public int size() {
        return this.contents.size();
    }
}

// Stand-in for Minecraft (host): a list that holds no nulls.
package net.minecraft.core;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class NonNullList<E> extends AbstractList<E> {
    private final List<E> list;

    /**
     * The default value is ignored and the list is copied here, while Minecraft keeps both.
     */
    public NonNullList(List<E> list, @Nullable E defaultValue) {
        this.list = new ArrayList<>(list);
    }

    @Override
    public E get(int index) {
        return this.list.get(index);
    }

    @Override
    public E set(int index, E value) {
        return this.list.set(index, java.util.Objects.requireNonNull(value));
    }

    @Override
    public int size() {
        return this.list.size();
    }
}

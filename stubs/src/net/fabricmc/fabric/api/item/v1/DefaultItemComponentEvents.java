// Stand-in for the Fabric API (host): listeners that change the default components of items.
package net.fabricmc.fabric.api.item.v1;

import java.util.function.Consumer;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.world.item.Item;

public final class DefaultItemComponentEvents {
    public static final Event<ModifyCallback> MODIFY = EventFactory.createArrayBacked(ModifyCallback.class, listeners -> context -> {
        for (ModifyCallback listener : listeners)
            listener.modify(context);
    });

    @FunctionalInterface
    public interface ModifyCallback {
        void modify(ModifyContext context);
    }

    @FunctionalInterface
    public interface ModifyContext {
        void modify(Item item, Consumer<DataComponentMap.Builder> builder);

        /** The same, for a patch that also reads the registries and the item. */
        default void modify(Item item, Patch patch) {
            this.modify(item, builder -> patch.apply(builder, this.registries(), item));
        }

        default HolderLookup.Provider registries() {
            return RegistryAccess.BUILT_IN;
        }
    }

    @FunctionalInterface
    public interface Patch {
        void apply(DataComponentMap.Builder builder, HolderLookup.Provider registries, Item item);
    }

    private DefaultItemComponentEvents() {
    }
}

package com.soltevan.codedefinedgui.internal.registry;

import com.soltevan.codedefinedgui.premade.filter.core.FilterMenu;

import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.MenuType;

/**
 * The menu types of the premade filter screens, registered under the {@code codedefinedgui} namespace by
 * {@link #register()}: a list filter with a row of nine ghost slots, and an attribute filter with one.
 */
public final class MenuTypesRegistry {
    private static MenuType<FilterMenu> listFilter;
    private static MenuType<FilterMenu> attributeFilter;

    public static final Supplier<MenuType<FilterMenu>> LIST_FILTER = () -> registered(listFilter);
    public static final Supplier<MenuType<FilterMenu>> ATTRIBUTE_FILTER = () -> registered(attributeFilter);

    private MenuTypesRegistry() {
    }

    /** Registers the types once; later calls do nothing. */
    public static synchronized void register() {
        if (listFilter != null)
            return;
        listFilter = register("list_filter", 9);
        attributeFilter = register("attribute_filter", 1);
    }

    private static MenuType<FilterMenu> register(String name, int ghostSlots) {
        return Registry.register(BuiltInRegistries.MENU, Identifier.fromNamespaceAndPath("codedefinedgui", name),
                new MenuType<>((containerId, inventory) -> new FilterMenu(containerId, ghostSlots), FeatureFlags.VANILLA_SET));
    }

    private static <T> T registered(T type) {
        if (type == null)
            throw new IllegalStateException("Menu types are not registered yet");
        return type;
    }
}

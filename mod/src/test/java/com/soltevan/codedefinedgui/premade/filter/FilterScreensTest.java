/*
 * Tests the list and attribute filter screens: each is opened through MenuScreens for its
 * registered menu type, and JEI ghost drops are simulated with the handler that the mod's JEI
 * plugin registers. start() calls every "jei_mod_plugin" entrypoint with a registration that
 * stores each ghost handler in HANDLERS, and targets() later takes the handler stored for
 * AbstractFilterScreen and asks it for drop targets. Dropping on a target changes the menu's ghost
 * slot and sends a SetFilterGhostSlotMessage, which is read from ClientPlayNetworking.SENT.
 */
package com.soltevan.codedefinedgui.premade.filter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.soltevan.codedefinedgui.internal.network.SetFilterGhostSlotMessage;
import com.soltevan.codedefinedgui.internal.registry.MenuTypesRegistry;
import com.soltevan.codedefinedgui.premade.filter.core.FilterMenu;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.gui.handlers.IGhostIngredientHandler;
import mezz.jei.api.ingredients.ITypedIngredient;
import mezz.jei.api.registration.IGuiHandlerRegistration;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.Rect2i;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class FilterScreensTest {
    /**
     * Keyed by the screen class given to addGhostIngredientHandler, so a second handler for the
     * same class replaces the first.
     */
    private static final Map<Class<?>, IGhostIngredientHandler<?>> HANDLERS = new HashMap<>();

    @BeforeAll
    static void start() throws Exception {
        FabricLoaderImpl.main(new String[]{"client"});
        // Gives the client a player, so that opening a menu screen has a player whose
        // containerMenu can be set, as checked later with assertSame.
        Minecraft.getInstance().player = new Player();
        // What JEI does as it loads: it creates the plugins the mods name and lets them register.
        for (IModPlugin plugin : FabricLoader.getInstance().getEntrypoints("jei_mod_plugin", IModPlugin.class)) {
            // Only addGhostIngredientHandler is overridden here, and it just records the class and
            // its handler.
            plugin.registerGuiHandlers(new IGuiHandlerRegistration() {
                @Override
                public <T extends Screen> void addGhostIngredientHandler(Class<T> guiClass, IGhostIngredientHandler<T> handler) {
                    HANDLERS.put(guiClass, handler);
                }
            });
        }
    }

    private static <I> ITypedIngredient<I> ingredient(Optional<ItemStack> stack) {
        // The ingredient hands back the given Optional; passing an empty one gives an ingredient
        // with no item stack.
        return () -> stack;
    }

    @SuppressWarnings("unchecked")
    private static List<IGhostIngredientHandler.Target<ItemStack>> targets(AbstractFilterScreen screen, Optional<ItemStack> stack) {
        // Looked up by the base class, so one handler serves both ListFilterScreen and
        // AbstractFilterScreen's other subclasses; the cast is what needs the unchecked
        // suppression.
        var handler = (IGhostIngredientHandler<AbstractFilterScreen>) HANDLERS.get(AbstractFilterScreen.class);
        return handler.getTargetsTyped(screen, ingredient(stack), false);
    }

    @Test
    void theListFilterScreenOpensForItsMenuAndAJeiDropSetsAGhostSlot() {
        Minecraft minecraft = Minecraft.getInstance();
        // The window id 5 passed here is the one the menu keeps as containerId, checked below.
        MenuScreens.create(MenuTypesRegistry.LIST_FILTER.get(), minecraft, 5, Component.literal("Filter"));
        ListFilterScreen screen = (ListFilterScreen) minecraft.screen;
        FilterMenu menu = screen.getMenu();
        assertSame(menu, minecraft.player.containerMenu);
        assertEquals(5, menu.containerId);

        List<IGhostIngredientHandler.Target<ItemStack>> targets = targets(screen, Optional.of(new ItemStack(Items.DIAMOND)));
        // The list filter screen offers nine drop targets, one for each of its ghost slots.
        assertEquals(9, targets.size());
        // The third slot lies 8 + 2 * 18 and 18 into the panel at (125, 37).
        Rect2i area = targets.get(2).getArea();
        // Worked: x 125 + 8 + 2 * 18 = 169 and y 37 + 18 = 55, one 16 by 16 slot.
        assertEquals(List.of(169, 55, 16, 16), List.of(area.getX(), area.getY(), area.getWidth(), area.getHeight()));

        targets.get(2).accept(new ItemStack(Items.DIAMOND, 5));
        // Dropping a stack of 5 leaves a single item in ghost slot 2.
        assertEquals(1, menu.getGhostStack(2).getCount());
        SetFilterGhostSlotMessage sent = (SetFilterGhostSlotMessage) ClientPlayNetworking.SENT.getLast();
        // The message sent to the server carries container 5, slot 2 and the count of 1 that the
        // slot kept.
        assertEquals(List.of(5, 2, 1), List.of(sent.containerId(), sent.slotId(), sent.stack().getCount()));
    }

    @Test
    void onlyItemsFindTargetsAndTheAttributeFilterHasOneSlot() {
        Minecraft minecraft = Minecraft.getInstance();
        MenuScreens.create(MenuTypesRegistry.ATTRIBUTE_FILTER.get(), minecraft, 6, Component.literal("Attributes"));
        AttributeFilterScreen screen = (AttributeFilterScreen) minecraft.screen;
        // A drop with no item stack finds no targets on the screen.
        assertTrue(targets(screen, Optional.empty()).isEmpty());
        assertEquals(1, targets(screen, Optional.of(new ItemStack(Items.DIAMOND))).size());
        // The attribute filter has a single ghost slot, index 0, so asking to set slot 1 returns
        // false.
        assertFalse(screen.getMenu().setGhostStackFromSlot(1, new ItemStack(Items.DIAMOND)));
    }
}

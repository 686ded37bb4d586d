/*
 * Checks what the client entry point sets up once the Fabric loader has started in client mode.
 * The checks cover the menu-data receiver, the built-in resource pack, the bound-spirit tooltip,
 * the client recipe view and the bridge from screen clicks to the event bus. The loader is started
 * once in start(), and every test relies on the registrations made there. The recipe test also
 * fires a disconnect, which empties the client recipe view for any code that reads it later.
 */
package com.soltevan.occultism.fabric;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.soltevan.occultism.crafting.recipe.OccultismRecipeManagerClient;
import com.soltevan.occultism.fabric.client.event.ScreenEvent;
import com.soltevan.occultism.fabric.common.NeoForge;
import com.soltevan.occultism.fabric.network.MenuDataBridge;
import com.soltevan.occultism.fabric.network.MenuDataPayload;
import com.soltevan.occultism.fabric.network.RecipeSyncPayload;
import com.soltevan.occultism.util.ItemNBTUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenMouseEvents;
import net.fabricmc.fabric.api.resource.v1.ResourceLoader;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ClientStartTest {
    /**
     * A simple recipe type named "test", shared by TestRecipe.getType and the byType lookup, so
     * the synced recipe is found under it.
     */
    static final RecipeType<TestRecipe> TYPE = RecipeType.simple("test");

    /**
     * A minimal recipe that matches any input and assembles an empty stack. Only its type is read
     * in these tests, through byType(TYPE).
     */
    record TestRecipe() implements Recipe<Object> {
        @Override
        public RecipeSerializer<TestRecipe> getSerializer() {
            return null;
        }

        @Override
        public RecipeType<TestRecipe> getType() {
            return TYPE;
        }

        @Override
        public boolean matches(Object input, Level level) {
            return true;
        }

        @Override
        public ItemStack assemble(Object input) {
            return ItemStack.EMPTY;
        }
    }

    @BeforeAll
    static void start() throws Exception {
        // The "client" argument starts the client side. The receivers, packs and screen hooks the
        // tests check are expected to exist only after this call.
        FabricLoaderImpl.main(new String[] {"client"});
    }

    @Test
    void theClientStartRegistersTheMenuDataReceiverAndTheBuiltinPack() {
        byte[] data = {4, 2};
        // The test expects receive to report that a receiver handled the payload. The bridge
        // should then hand back an array with the same contents, {4, 2}.
        assertTrue(ClientPlayNetworking.receive(new MenuDataPayload(data)));
        assertArrayEquals(data, MenuDataBridge.consumeClientData());

        // The pack is found by its identifier, occultism:upstream_sign_models, and its container
        // must carry the mod id "occultism".
        ResourceLoader.BuiltinPack pack = ResourceLoader.builtinPacks().get(Identifier.fromNamespaceAndPath("occultism", "upstream_sign_models"));
        assertEquals("occultism", pack.container().getId());
    }

    @Test
    void aTooltipNamesTheSpiritThatTheItemIsBoundTo() {
        // Only the spirit tooltip key is translated. The expected name line below is the raw item
        // key, and only the "%s" in the spirit line gets filled.
        Language.inject(new Language(Map.of("item.minecraft.diamond_sword.occultism_spirit_tooltip", "Bound to %s")));
        ItemStack sword = new ItemStack(Items.DIAMOND_SWORD);
        // The name "Foliot" fills the %s of "Bound to %s", which gives the second expected line,
        // "Bound to Foliot".
        ItemNBTUtil.setBoundSpiritName(sword, "Foliot");

        // No player is passed here. The normal tooltip flag is used.
        List<String> lines = sword.getTooltipLines(Item.TooltipContext.EMPTY, null, TooltipFlag.NORMAL)
                .stream().map(Component::getString).toList();
        assertEquals(List.of("item.minecraft.diamond_sword", "Bound to Foliot"), lines);
    }

    @Test
    void syncedRecipesReachTheClientViewUntilDisconnect() {
        ResourceKey<Recipe<?>> id = ResourceKey.create(Registries.RECIPE, Identifier.fromNamespaceAndPath("test", "one"));
        // A sync holding one TestRecipe under test:one. The client view should then list exactly
        // one recipe of TYPE.
        ClientPlayNetworking.receive(new RecipeSyncPayload(List.of(new RecipeHolder<>(id, new TestRecipe()))));
        assertEquals(1, OccultismRecipeManagerClient.getRecipes().byType(TYPE).size());

        // A disconnect with no handler. Afterwards the client recipe view is expected to be null,
        // not merely empty.
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(null, Minecraft.getInstance());
        assertNull(OccultismRecipeManagerClient.getRecipes());
    }

    @Test
    void aClickOnAScreenIsPostedOnTheBusAndAllowed() {
        List<Integer> buttons = new ArrayList<>();
        // Records the button of every pre-press screen event that reaches the bus.
        NeoForge.EVENT_BUS.addListener(ScreenEvent.MouseButtonPressed.Pre.class, event -> buttons.add(event.getButton()));
        Screen screen = new Screen(Component.empty()) {
        };
        // Init is fired first because the click hook for this screen is expected to be attached at
        // init. The size 320 by 240 is arbitrary.
        ScreenEvents.AFTER_INIT.invoker().afterInit(Minecraft.getInstance(), screen, 320, 240);

        // The event carries x 3, y 4 and button 1. The listener never cancels, so the click is
        // allowed, and the recorded list becomes [1].
        assertTrue(ScreenMouseEvents.allowMouseClick(screen).invoker().allowMouseClick(screen, new MouseButtonEvent(3, 4, 1)));
        assertEquals(List.of(1), buttons);
    }
}

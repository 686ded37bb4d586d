/*
 * Client-only mod entry point that connects two menu types to their screen constructors and hooks
 * that registration into the mod event bus. The static block queues both screen bindings when the
 * class loads, which always happens before the constructor runs. The constructor then hands the
 * deferred register to the bus, registers a configuration screen factory, and adds a client setup
 * listener.
 */
package com.soltevan.codedefinedgui;

import com.soltevan.codedefinedgui.internal.registry.MenuTypesRegistry;
import com.soltevan.codedefinedgui.premade.filter.AttributeFilterScreen;
import com.soltevan.codedefinedgui.premade.filter.ListFilterScreen;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.client.registries.DependentDeferredRegister;

@Mod(value = "codedefinedgui", dist = Dist.CLIENT)
public class CodeDefinedGuiClient {

    /**
     * Deferred register keyed to the mod id; the bindings queued in the static block take effect
     * only once register(modEventBus) is called in the constructor.
     */
    private static final DependentDeferredRegister.MenuScreen MENU_SCREENS = DependentDeferredRegister.createMenuScreens("codedefinedgui");

    static {
        MENU_SCREENS.registerScreen(MenuTypesRegistry.LIST_FILTER, ListFilterScreen::new);
        MENU_SCREENS.registerScreen(MenuTypesRegistry.ATTRIBUTE_FILTER, AttributeFilterScreen::new);
    }

    public CodeDefinedGuiClient(IEventBus modEventBus, ModContainer container) {
        // Supplies the standard NeoForge configuration screen as this mod's config screen.
        container.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
        MENU_SCREENS.register(modEventBus);
        modEventBus.addListener(this::onClientSetupEvent);
    }

    void onClientSetupEvent(FMLClientSetupEvent event) {
    }
}

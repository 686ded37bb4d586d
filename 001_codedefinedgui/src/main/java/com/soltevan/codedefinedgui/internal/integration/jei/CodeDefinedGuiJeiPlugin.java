/*
 * Registers a JEI plugin under the id "codedefinedgui:jei" and attaches a ghost-ingredient handler
 * to AbstractFilterScreen, so JEI can drop ingredients as ghost items onto those filter screens.
 */
package com.soltevan.codedefinedgui.internal.integration.jei;

import com.soltevan.codedefinedgui.premade.filter.AbstractFilterScreen;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.registration.IGuiHandlerRegistration;

import net.minecraft.resources.Identifier;

@JeiPlugin
public class CodeDefinedGuiJeiPlugin implements IModPlugin {

    @Override
    public Identifier getPluginUid() {
        return Identifier.fromNamespaceAndPath("codedefinedgui", "jei");
    }

    @Override
    public void registerGuiHandlers(IGuiHandlerRegistration registration) {
        registration.addGhostIngredientHandler(AbstractFilterScreen.class, new FilterGhostIngredientHandler());
    }
}

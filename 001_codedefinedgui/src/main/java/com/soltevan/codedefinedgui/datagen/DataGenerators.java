/*
 * Registers the mod's client-side data generators, an English language provider and a model
 * provider, with the data gathering event.
 */
package com.soltevan.codedefinedgui.datagen;

import com.soltevan.codedefinedgui.datagen.lang.ENUSLanguageProvider;
import com.soltevan.codedefinedgui.datagen.model.ModelProvider;

import net.neoforged.neoforge.data.event.GatherDataEvent;

/**
 * Registers all data providers for the mod.
 */
public class DataGenerators {

    /**
     * Adds the client data providers.
     */
    public static void onGatherData(GatherDataEvent.Client event) {
        event.addProvider(ENUSLanguageProvider::new);
        event.addProvider(ModelProvider::new);
    }
}

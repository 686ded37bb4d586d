package com.soltevan.occultism.fabric.common;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;

/**
 * Local stand-in for NeoForge's NeoForgeMod: registers the swim speed and creative flight attributes.
 */
public final class NeoForgeMod {

    /**
     * Registered under the occultism namespace but with the neoforge translation key. Default 1.0,
     * range 0 to 1024, synced to clients.
     */
    public static final Holder<Attribute> SWIM_SPEED = Registry.registerForHolder(BuiltInRegistries.ATTRIBUTE,
            Identifier.fromNamespaceAndPath("occultism", "swim_speed"),
            new RangedAttribute("neoforge.swim_speed", 1.0, 0.0, 1024.0).setSyncable(true));

    /**
     * Defaults to 0.0 and ranges 0 to 1, so it acts as an off/on value. Synced to clients.
     */
    public static final Holder<Attribute> CREATIVE_FLIGHT = Registry.registerForHolder(BuiltInRegistries.ATTRIBUTE,
            Identifier.fromNamespaceAndPath("occultism", "creative_flight"),
            new RangedAttribute("neoforge.creative_flight", 0.0, 0.0, 1.0).setSyncable(true));

    /**
     * Force the class - and with it the holder registration - to initialize.
     */
    public static void init() {}

    private NeoForgeMod() {}
}

/*
 * Runs the map and entity checks of PortHolderAudit on the client, using the Reference from the
 * client level's own registry and the client player, and reports through PortHolderAudit's shared
 * list and counter. If client.level or client.player is null, the resulting exception is caught
 * and reported as an audit failure.
 */
package com.soltevan.occultism.fabric.util;

import com.soltevan.occultism.Occultism;
import com.soltevan.occultism.registry.OccultismEffects;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.Minecraft;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.effect.MobEffect;

/**
 * The clientside half of {@link PortHolderAudit}.
 * <p>
 * Checks the Reference from the client's own registry against the DeferredHolder, as map keys and for effect
 * lookups on the client player.
 */
@Environment(EnvType.CLIENT)
public final class PortHolderClientAudit {
    private PortHolderClientAudit() {}

    /**
     * Static flag, so at most one run per process; it is set before the checks, so a throwing run
     * is not retried.
     */
    private static boolean ran;

    public static void runOnce(Minecraft client) {
        if (ran) return;
        ran = true;

        // Resets the list and counter shared with the server audit so that earlier results are not
        // reported again.
        PortHolderAudit.FAILURES.clear();
        PortHolderAudit.checks = 0;

        try {
            Holder.Reference<MobEffect> reference = client.level.registryAccess()
                    .lookupOrThrow(Registries.MOB_EFFECT)
                    .getOrThrow(OccultismEffects.THIRD_EYE.getKey());

            PortHolderAudit.maps(reference);

            PortHolderAudit.entity(client.player, reference, "the client player");
        } catch (Exception | LinkageError e) {
            PortHolderAudit.FAILURES.add("the audit itself threw (" + e + ") - this is a finding about the audit, not necessarily about holders");
            Occultism.LOGGER.error("[port-audit/holder-client] threw", e);
        }

        PortHolderAudit.report("[port-audit/holder-client]");
    }
}

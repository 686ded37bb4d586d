/*
 * Runs the worldgen and loot audits against a bare server and checks the failures they collect:
 * one worldgen failure for a grove feature missing from the feature registry, and a loot failure
 * for the vanilla cow table resolving to EMPTY.
 */
package com.soltevan.occultism.fabric.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

class PortAuditsTest {
    @Test
    void theAuditsReportWhatTheRegisteredContentLacks() {
        MinecraftServer server = new MinecraftServer();
        PortWorldgenAudit.run(server);
        assertEquals(1, PortWorldgenAudit.failures().size());
        assertTrue(PortWorldgenAudit.failures().get(0).startsWith("occultism:grove_underground is not in the feature registry"));

        PortLootAudit.run(server);
        assertTrue(PortLootAudit.failures().get(0).startsWith("the vanilla cow loot table resolved to EMPTY (key present: true)"));
    }
}

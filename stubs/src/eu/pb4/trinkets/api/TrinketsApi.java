// Stand-in for Trinkets Updated (host mod): the trinket attachment of each player.
package eu.pb4.trinkets.api;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.Nullable;

public final class TrinketsApi {
    private static final Map<LivingEntity, TrinketAttachment> ATTACHMENTS = new WeakHashMap<>();

    private TrinketsApi() {
    }

    /** Players have a trinket attachment; other entities have none. */
    @Nullable
    public static TrinketAttachment getAttachment(LivingEntity entity) {
        return entity instanceof Player ? ATTACHMENTS.computeIfAbsent(entity, TrinketAttachment::new) : null;
    }
}

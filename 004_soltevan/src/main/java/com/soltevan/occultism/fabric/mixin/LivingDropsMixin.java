package com.soltevan.occultism.fabric.mixin;

import com.soltevan.occultism.fabric.common.DropCapturingEntity;
import com.soltevan.occultism.fabric.common.NeoForge;
import com.soltevan.occultism.fabric.event.entity.living.LivingDropsEvent;

import java.util.ArrayList;
import java.util.Collection;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Fires {@link LivingDropsEvent} from {@link LivingEntity#dropAllDeathLoot(ServerLevel, DamageSource)}:
 * a capture collection is opened at the start of the death loot drop, and at the end the gathered
 * drops are fired as the event. If the event is cancelled, the captured drops are not spawned.
 */
@Mixin(LivingEntity.class)
public abstract class LivingDropsMixin implements DropCapturingEntity {
    /**
     * Null outside dropAllDeathLoot; callers of occultism$captureDrops must handle null when no
     * capture is open.
     */
    @Unique
    private Collection<ItemEntity> occultism$capturedDrops;

    @Override
    public Collection<ItemEntity> occultism$captureDrops() {
        return this.occultism$capturedDrops;
    }

    @Inject(method = "dropAllDeathLoot", at = @At("HEAD"))
    private void occultism$startCapturing(final ServerLevel level, final DamageSource source, final CallbackInfo ci) {
        // A fresh list per call, so drops from an earlier death never leak into this one.
        this.occultism$capturedDrops = new ArrayList<>();
    }

    @Inject(method = "dropAllDeathLoot", at = @At("RETURN"))
    private void occultism$fireDrops(final ServerLevel level, final DamageSource source, final CallbackInfo ci) {
        final var drops = this.occultism$capturedDrops;
        // Cleared before posting so anything dropped during the event spawns normally instead of
        // being captured.
        this.occultism$capturedDrops = null;
        // Guards against a return injection without a matching head, for example if capturing was
        // never started.
        if (drops == null) {
            return;
        }
        final LivingEntity self = (LivingEntity) (Object) this;
        // recentlyHit is approximated by "has an attacker"
        final LivingDropsEvent event = new LivingDropsEvent(self, source, drops, self.getLastHurtByMob() != null);
        if (!NeoForge.EVENT_BUS.post(event).isCanceled()) {
            // Captured drops are spawned only here; if the event is cancelled they are discarded
            // and never enter the world.
            drops.forEach(drop -> self.level().addFreshEntity(drop));
        }
    }
}

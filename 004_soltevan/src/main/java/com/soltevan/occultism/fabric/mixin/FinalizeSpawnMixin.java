/*
 * Posts a FinalizeSpawnEvent on the shared event bus at the start of every Mob.finalizeSpawn call,
 * carrying the mob and all of vanilla's arguments.
 */
package com.soltevan.occultism.fabric.mixin;

import com.soltevan.occultism.fabric.common.NeoForge;
import com.soltevan.occultism.fabric.event.entity.living.FinalizeSpawnEvent;

import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.level.ServerLevelAccessor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Mob.class)
public abstract class FinalizeSpawnMixin {
    /**
     * The injection sits at HEAD with cancellable set, so setReturnValue on the callback can end
     * the vanilla method before any of its body runs.
     */
    @Inject(method = "finalizeSpawn", at = @At("HEAD"), cancellable = true)
    private void occultism$finalizeSpawn(
            ServerLevelAccessor level,
            DifficultyInstance difficulty,
            EntitySpawnReason spawnType,
            SpawnGroupData spawnData,
            CallbackInfoReturnable<SpawnGroupData> cir
    ) {
        // The double cast through Object lets the mixin, which Java sees as unrelated to Mob, pass
        // itself as the mob being spawned.
        FinalizeSpawnEvent event =
                new FinalizeSpawnEvent((Mob) (Object) this, level, difficulty, spawnType, spawnData);
        // A cancelled event skips vanilla's finalization and returns the event's spawn data
        if (NeoForge.EVENT_BUS.post(event).isCanceled()) {
            // The event's spawn data is used only on this path; without a cancel, vanilla carries
            // on with its own spawnData argument.
            cir.setReturnValue(event.getSpawnData());
        }
    }
}

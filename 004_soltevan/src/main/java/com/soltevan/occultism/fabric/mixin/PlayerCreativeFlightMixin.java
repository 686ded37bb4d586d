package com.soltevan.occultism.fabric.mixin;

import com.soltevan.occultism.fabric.common.NeoForgeMod;

import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * At the head of {@link Player#tick()} on the server, grants ({@code mayfly = true}) or takes away
 * ({@code mayfly = false} plus stopping flight) the ability to fly according to the
 * {@link NeoForgeMod#CREATIVE_FLIGHT} attribute. Creative and spectator players are skipped,
 * their abilities are not touched.
 */
@Mixin(Player.class)
public abstract class PlayerCreativeFlightMixin {
    @Inject(method = "tick", at = @At("HEAD"))
    private void occultism$applyCreativeFlightAttribute(final CallbackInfo ci) {
        final Player self = (Player) (Object) this;
        // Abilities are decided on the server only, and creative or spectator flight is left as
        // vanilla sets it.
        if (self.level().isClientSide() || self.isCreative() || self.isSpectator()) {
            return;
        }

        final AttributeInstance attribute = self.getAttribute(NeoForgeMod.CREATIVE_FLIGHT);

        if (attribute == null) {
            return;
        }

        // Any positive attribute value grants flight; zero or negative removes it.
        final boolean mayFly = attribute.getValue() > 0.0;

        // Returns early when nothing changes, avoiding an ability update on every tick.
        if (self.getAbilities().mayfly == mayFly) {
            return;
        }

        self.getAbilities().mayfly = mayFly;

        if (!mayFly) {
            // Losing mayfly while in the air must also stop active flight, otherwise the player
            // keeps hovering.
            self.getAbilities().flying = false;
        }

        // Sends the changed abilities to the client.
        self.onUpdateAbilities();
    }
}

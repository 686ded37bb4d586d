/*
 * Makes EntityRenderState implement IEntityRenderStateExtension, so its default methods exist on
 * every render state; adds no fields.
 */
package com.soltevan.occultism.fabric.mixin.client;

import com.soltevan.occultism.fabric.client.extensions.IEntityRenderStateExtension;

import net.minecraft.client.renderer.entity.state.EntityRenderState;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(EntityRenderState.class)
public abstract class EntityRenderStateExtensionMixin implements IEntityRenderStateExtension {
}

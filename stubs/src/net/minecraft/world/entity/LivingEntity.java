// Stand-in for Minecraft (host): an entity with status effects, which it saves.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueOutput;

import org.jetbrains.annotations.Nullable;

public class LivingEntity extends Entity {
    private final Map<Holder<MobEffect>, MobEffectInstance> activeEffects = new HashMap<>();

    private final Map<Holder<Attribute>, AttributeInstance> attributes = new HashMap<>();
    @Nullable
    private LivingEntity lastHurtByMob;

    public LivingEntity(Level level) {
        super(level);
    }

    /** The entity's value of an attribute, at the attribute's default until it is changed. */
    public AttributeInstance getAttribute(Holder<Attribute> attribute) {
        // Creates the instance on first call here, unlike Minecraft, which gives null for an
        // attribute the entity's type lacks.
        return this.attributes.computeIfAbsent(attribute, AttributeInstance::new);
    }

    @Nullable
    public LivingEntity getLastHurtByMob() {
        return this.lastHurtByMob;
    }

    public void setLastHurtByMob(@Nullable LivingEntity attacker) {
        this.lastHurtByMob = attacker;
    }

    public void forceAddEffect(MobEffectInstance effect, @Nullable Object source) {
        this.activeEffects.put(effect.getEffect(), effect);
    }

    public boolean hasEffect(Holder<MobEffect> effect) {
        return this.activeEffects.containsKey(effect);
    }

    @Nullable
    public MobEffectInstance getEffect(Holder<MobEffect> effect) {
        return this.activeEffects.get(effect);
    }

    public boolean removeEffect(Holder<MobEffect> effect) {
        return this.activeEffects.remove(effect) != null;
    }

    public void removeAllEffects() {
        this.activeEffects.clear();
    }

    public Map<Holder<MobEffect>, MobEffectInstance> getActiveEffectsMap() {
        return this.activeEffects;
    }

    @Override
    public void saveWithoutId(ValueOutput output) {
        // Writes only the effects, while Minecraft's also saves health, attributes and more.
        ValueOutput.TypedOutputList<MobEffectInstance> list = output.list("active_effects", MobEffectInstance.CODEC);
        this.activeEffects.values().forEach(list::add);
    }
}

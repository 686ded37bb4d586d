/*
 * A motionless electric arc drawn from the spawn point to the options' target. The particle itself
 * only counts age. Its look is built on demand by renderData, which asks ElectricArcShapeGenerator
 * for a shape from the fixed endpoints, width and seed plus the current age and partial tick. It
 * then turns that shape into a halo mesh at full radius and a core mesh a third as wide, both in a
 * colour that fades with age. The bounding box is padded by the largest sideways bend so the whole
 * arc fits inside it.
 */
package com.soltevan.magicparticleslib.premade.particle.electricarc;

import com.soltevan.magicparticleslib.registry.RenderTypeRegistry;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.util.ARGB;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

public class ElectricArcParticle extends Particle {

    private static final double WIDTH_TO_RADIUS = 0.1D;
    private static final double INNER_RADIUS_SCALE = 1.0D / 3.0D;
    private static final float MIN_ALPHA = 0.1F;

    private final Vec3 start;
    private final Vec3 end;
    private final int rgbColor;
    private final float width;
    private final int seed;
    private final double distance;
    private final double maxDisplacement;

    public ElectricArcParticle(ClientLevel level, double x, double y, double z, ElectricArcParticleOptions options) {
        super(level, x, y, z, 0, 0, 0);
        this.start = new Vec3(x, y, z);
        this.end = options.target();
        // Alpha is forced to opaque here; currentColor supplies the fading alpha when meshes are
        // built.
        this.rgbColor = ARGB.color(255, ARGB.red(options.color()), ARGB.green(options.color()), ARGB.blue(options.color()));
        this.width = options.width();
        this.seed = options.seed();
        this.distance = this.end.subtract(this.start).length();
        this.maxDisplacement = ElectricArcShapeGenerator.maxLateralDisplacement(this.distance, this.width);
        this.gravity = 0.0F;
        this.hasPhysics = false;
        this.friction = 1.0F;
        this.xd = 0.0D;
        this.yd = 0.0D;
        this.zd = 0.0D;
        // At least one tick, which also keeps ageProgress from dividing by zero.
        this.lifetime = Math.max(1, options.lifetime());

        // Must run after maxDisplacement is set, because the padding uses it.
        this.setBoundingBox(this.buildBounds());
    }

    @Override
    public ParticleRenderType getGroup() {
        return RenderTypeRegistry.ELECTRIC_ARC_GROUP;
    }

    @Override
    public int getLightCoords(float partialTick) {
        return 0xF000F0;
    }

    @Override
    public void tick() {
        // This replaces the base tick entirely, so the arc never moves, and copying the old
        // position keeps interpolation still.
        this.xo = this.x;
        this.yo = this.y;
        this.zo = this.z;

        if (this.age >= this.lifetime) {
            this.remove();
            return;
        }

        this.age++;
    }

    public @Nullable ElectricArcRenderData renderData(float partialTickTime) {
        if (!this.isAlive()) {
            return null;
        }

        // The shape is rebuilt on every call from age and partial tick, and the same seed is
        // passed each time.
        var shape = ElectricArcShapeGenerator.build(this.start, this.end, this.width, this.seed, this.age, partialTickTime);
        if (!shape.isRenderable()) {
            return null;
        }

        var color = this.currentColor();

        // Both meshes share the same shape and colour and differ only in radius scale.
        var haloMesh = ElectricArcMeshBuilder.build(shape, color, 1.0D);
        var coreMesh = ElectricArcMeshBuilder.build(shape, color, INNER_RADIUS_SCALE);

        return new ElectricArcRenderData(haloMesh, coreMesh, 0xF000F0);
    }

    private float ageProgress() {
        return Math.clamp(this.age / (float) this.lifetime, 0.0F, 1.0F);
    }

    private int currentColor() {
        var progress = this.ageProgress();
        // Lifetime 10 and age 5 give alpha 0.5, or 127 after flooring; at age 10 alpha bottoms out
        // at 0.1, or 25.
        var alpha = Math.max(MIN_ALPHA, 1.0F - progress);
        return ARGB.color(Mth.floor(alpha * 255.0F), ARGB.red(this.rgbColor), ARGB.green(this.rgbColor), ARGB.blue(this.rgbColor));
    }

    private AABB buildBounds() {
        // Width 5 gives radius 0.5; any width below 2.5 uses the 0.25 floor.
        var radius = Math.max(0.25D, this.width * WIDTH_TO_RADIUS);
        var padding = radius + this.maxDisplacement;

        var minX = Math.min(this.start.x(), this.end.x()) - padding;
        var minY = Math.min(this.start.y(), this.end.y()) - padding;
        var minZ = Math.min(this.start.z(), this.end.z()) - padding;

        var maxX = Math.max(this.start.x(), this.end.x()) + padding;
        var maxY = Math.max(this.start.y(), this.end.y()) + padding;
        var maxZ = Math.max(this.start.z(), this.end.z()) + padding;

        return new AABB(minX, minY, minZ, maxX, maxY, maxZ);
    }

}

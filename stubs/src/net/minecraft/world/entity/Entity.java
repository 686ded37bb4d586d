// Stand-in for Minecraft (host): a thing in a world, with an id and its data attachments.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import net.fabricmc.fabric.api.attachment.v1.AttachmentTarget;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class Entity implements AttachmentTarget {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();
    private final int id = NEXT_ID.incrementAndGet();
    private final Level level;
    private final Map<AttachmentType<?>, Object> attachments = new HashMap<>();
    private Vec3 position = new Vec3(0, 0, 0);

    @Nullable
    private final EntityType<?> type;

    public Entity(Level level) {
        this(null, level);
    }

    public Entity(@Nullable EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    @Nullable
    public EntityType<?> getType() {
        return this.type;
    }

    public int getId() {
        return this.id;
    }

    public Level level() {
        return this.level;
    }

    public void setPos(double x, double y, double z) {
        this.position = new Vec3(x, y, z);
    }

    private float yRot;
    private float xRot;

    public Vec3 position() {
        return this.position;
    }

    /** Turns the entity: yaw, then pitch, in degrees. */
    public void setRot(float yRot, float xRot) {
        this.yRot = yRot;
        this.xRot = xRot;
    }

    /**
     * Always 0 in this stub, unlike Minecraft, where the eye height comes from the entity's size
     * and pose, so eye position equals position here.
     */
    public float getEyeHeight() {
        return 0.0F;
    }

    public Vec3 getEyePosition() {
        return this.position.add(0.0D, this.getEyeHeight(), 0.0D);
    }

    /** The unit vector the entity looks along, from its yaw and pitch. */
    public Vec3 getLookAngle() {
        double pitch = Math.toRadians(this.xRot);
        double yaw = Math.toRadians(-this.yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public BlockPos blockPosition() {
        return new BlockPos(this.position.x(), this.position.y(), this.position.z());
    }

    public RegistryAccess registryAccess() {
        return this.level.registryAccess();
    }

    /** The id of this entity's type, as saved; null for entities that are not saved by type. */
    @Nullable
    public String getEncodeId() {
        // Always null in this stub, unlike Minecraft, which gives the type's id for entities that
        // are saved.
        return null;
    }

    /**
     * Writes nothing here, while Minecraft's writes the entity's position, rotation and other base
     * data.
     */
    public void saveWithoutId(ValueOutput output) {
    }

    @Override
    @SuppressWarnings("unchecked")
    public <A> A getAttachedOrCreate(AttachmentType<A> type) {
        return (A) this.attachments.computeIfAbsent(type, t -> type.initializer().get());
    }

    @Override
    @SuppressWarnings("unchecked")
    public <A> A setAttached(AttachmentType<A> type, @Nullable A value) {
        return (A) (value == null ? this.attachments.remove(type) : this.attachments.put(type, value));
    }

    @Override
    public boolean hasAttached(AttachmentType<?> type) {
        return this.attachments.containsKey(type);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <A> A removeAttached(AttachmentType<?> type) {
        return (A) this.attachments.remove(type);
    }
}

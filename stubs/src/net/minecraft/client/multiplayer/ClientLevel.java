// Stand-in for Minecraft (host): the world as the client sees it.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel(RegistryAccess registryAccess) {
        super(registryAccess);
    }

    /** The particles spawned in this level, as the particle engine receives them: options and position. */
    public final List<Object[]> addedParticles = new ArrayList<>();

    public void addParticle(ParticleOptions options, double x, double y, double z, double xd, double yd, double zd) {
        this.addedParticles.add(new Object[] {options, x, y, z, xd, yd, zd});
        Minecraft.getInstance().particleEngine.createParticle(this, options, x, y, z, xd, yd, zd);
    }

    @Override
    public boolean isClientSide() {
        return true;
    }
}

// Stand-in for Minecraft (host): a world on the server.
package net.minecraft.server.level;

import net.minecraft.core.RegistryAccess;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;

public class ServerLevel extends Level implements WorldGenLevel {
    private final MinecraftServer server;
    private final ServerChunkCache chunkSource = new ServerChunkCache();

    public ServerLevel(MinecraftServer server, RegistryAccess registryAccess) {
        super(registryAccess);
        this.server = server;
    }

    /**
     * Each call gives a new DamageSources in this stub, unlike Minecraft, where the level keeps
     * one.
     */
    public DamageSources damageSources() {
        return new DamageSources();
    }

    public ServerChunkCache getChunkSource() {
        return this.chunkSource;
    }

    /** The world seed; this stand-in's worlds all have seed 0. */
    @Override
    public long getSeed() {
        return 0L;
    }

    public MinecraftServer getServer() {
        return this.server;
    }
}

// Stand-in for Minecraft (host): a world on the server.
package net.minecraft.server.level;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public class ServerLevel extends Level implements ServerLevelAccessor {
    public ServerLevel(RegistryAccess registryAccess) {
        super(registryAccess);
    }
}

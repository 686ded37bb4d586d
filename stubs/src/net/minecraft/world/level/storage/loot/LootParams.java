// Stand-in for Minecraft (host): what a loot table is rolled with.
package net.minecraft.world.level.storage.loot;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

public record LootParams(ServerLevel level, Map<LootContextParams.Param<?>, Object> parameters, float luck) {
    public static class Builder {
        private final ServerLevel level;
        private final Map<LootContextParams.Param<?>, Object> parameters = new HashMap<>();
        private float luck;

        public Builder(ServerLevel level) {
            this.level = level;
        }

        public <T> Builder withParameter(LootContextParams.Param<T> param, T value) {
            this.parameters.put(param, value);
            return this;
        }

        public Builder withLuck(float luck) {
            this.luck = luck;
            return this;
        }

        /**
         * This stub ignores the set, while Minecraft throws when a required parameter is missing
         * or a parameter outside the set is given.
         */
        public LootParams create(LootContextParamSets.ParamSet set) {
            return new LootParams(this.level, Map.copyOf(this.parameters), this.luck);
        }
    }
}

// Stand-in for the Fabric API (host): biome modifications stored by id, applied to each biome that their selector picks.
package net.fabricmc.fabric.api.biome.v1;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;

import net.minecraft.resources.Identifier;

public final class BiomeModifications {
    private static final List<Modification> MODIFICATIONS = new ArrayList<>();

    private BiomeModifications() {
    }

    public static Modification create(Identifier id) {
        Modification modification = new Modification();
        MODIFICATIONS.add(modification);
        return modification;
    }

    /** What the game does for each biome while it loads: runs every modification that selects it, phase by phase. */
    public static void applyTo(BiomeSelectionContext biome, BiomeModificationContext context) {
        for (ModificationPhase phase : ModificationPhase.values())
            for (Modification modification : MODIFICATIONS)
                for (Modification.Step step : modification.steps)
                    if (step.phase == phase && step.selector.test(biome))
                        step.modifier.accept(context);
    }

    public static final class Modification {
        private final List<Step> steps = new ArrayList<>();

        public Modification add(ModificationPhase phase, Predicate<BiomeSelectionContext> selector, Consumer<BiomeModificationContext> modifier) {
            this.steps.add(new Step(phase, selector, modifier));
            return this;
        }

        private record Step(ModificationPhase phase, Predicate<BiomeSelectionContext> selector, Consumer<BiomeModificationContext> modifier) {
        }
    }
}

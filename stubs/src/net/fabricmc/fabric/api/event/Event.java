// Stand-in for the Fabric API (host): a callback list that calls its listeners, phase by phase.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.resources.Identifier;

public class Event<T> {
    public static final Identifier DEFAULT_PHASE = Identifier.fromNamespaceAndPath("fabric", "default");

    private final Function<List<T>, T> invokerFactory;
    private final List<Identifier> phases = new ArrayList<>(List.of(DEFAULT_PHASE));
    private final Map<Identifier, List<T>> listeners = new LinkedHashMap<>();
    private T invoker;

    Event(Function<List<T>, T> invokerFactory) {
        this.invokerFactory = invokerFactory;
        this.rebuild();
    }

    public T invoker() {
        return this.invoker;
    }

    public void register(T listener) {
        this.register(DEFAULT_PHASE, listener);
    }

    public void register(Identifier phase, T listener) {
        if (!this.phases.contains(phase))
            this.phases.add(phase);
        this.listeners.computeIfAbsent(phase, p -> new ArrayList<>()).add(listener);
        this.rebuild();
    }

    /** Orders the first phase before the second one. */
    public void addPhaseOrdering(Identifier first, Identifier second) {
        for (Identifier phase : List.of(first, second))
            if (!this.phases.contains(phase))
                this.phases.add(phase);
        // This only moves first before second, so a later call can undo an earlier ordering; the
        // Fabric API keeps every ordering and sorts all phases together.
        if (this.phases.indexOf(first) > this.phases.indexOf(second)) {
            this.phases.remove(first);
            this.phases.add(this.phases.indexOf(second), first);
        }
        this.rebuild();
    }

    private void rebuild() {
        List<T> all = new ArrayList<>();
        for (Identifier phase : this.phases)
            all.addAll(this.listeners.getOrDefault(phase, List.of()));
        this.invoker = this.invokerFactory.apply(List.copyOf(all));
    }
}

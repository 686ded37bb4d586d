// Stand-in for the Fabric API (host): creates events whose invoker calls every listener.
package net.fabricmc.fabric.api.event;

import java.util.List;
import java.util.function.Function;

public final class EventFactory {
    private EventFactory() {
    }

    public static <T> Event<T> createArrayBacked(Class<? super T> type, Function<List<T>, T> invokerFactory) {
        return new Event<>(invokerFactory);
    }
}

package com.soltevan.occultism.fabric.eventbus;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * Minimal port of NeoForge's event bus: listeners are added by event class, and a posted event
 * reaches the listeners of its class and of each of its supertypes, in the order they were added.
 */
public class EventBus {
    private final Map<Class<?>, List<Consumer<? super Event>>> listeners = new ConcurrentHashMap<>();

    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Class<T> eventType, Consumer<T> listener) {
        this.listeners.computeIfAbsent(eventType, type -> new CopyOnWriteArrayList<>())
                .add(event -> listener.accept((T) event));
    }

    /**
     * Hands the event to every matching listener, most specific class first, and stops once a
     * listener cancels it. Returns the event so callers can read what listeners changed.
     */
    public <T extends Event> T post(T event) {
        for (Class<?> type = event.getClass(); type != null && Event.class.isAssignableFrom(type); type = type.getSuperclass()) {
            for (Consumer<? super Event> listener : this.listeners.getOrDefault(type, List.of())) {
                if (event.isCanceled())
                    return event;
                listener.accept(event);
            }
        }
        return event;
    }
}

package com.soltevan.occultism.fabric.eventbus;

/**
 * Base of every port event posted on an {@link EventBus}. Any event may be cancelled; a cancelled
 * event reaches no further listener.
 */
public abstract class Event {
    private boolean canceled;

    public boolean isCanceled() {
        return this.canceled;
    }

    public void setCanceled(boolean canceled) {
        this.canceled = canceled;
    }
}

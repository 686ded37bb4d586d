/*
 * Checks that Lazy keeps the factory's value after the first success, while a factory that throws
 * leaves nothing cached, so the next get runs it again: two factory calls in all.
 */
package com.soltevan.occultism.fabric.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

class LazyTest {
    @Test
    void runsTheFactoryOnceAndRetriesAfterAFailure() {
        AtomicInteger calls = new AtomicInteger();
        Lazy<String> lazy = Lazy.of(() -> {
            if (calls.incrementAndGet() == 1)
                throw new IllegalStateException("first call fails");
            return "value";
        });
        assertThrows(IllegalStateException.class, lazy::get);
        assertEquals("value", lazy.get());
        assertEquals("value", lazy.get());
        assertEquals(2, calls.get());
    }
}

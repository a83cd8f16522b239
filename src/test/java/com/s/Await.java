package com.s;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/**
 * Runs the main looper until what a background request posted back has arrived.
 */
public final class Await {

    /**
     * Polls up to 400 times, 25 ms apart (about 10 s), idling the main looper each time so that
     * background posts run.
     */
    public static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Re-checks once more, so a condition met on the last idle still passes.
        if (!done.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }
}

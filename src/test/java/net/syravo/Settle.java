package net.syravo;

import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/** Waiting for the app's background work in the job tests. */
public final class Settle {
    private Settle() {
    }

    /** Idles the main looper for at least 0.5 s, until done or up to tries * 50 ms, so background work delivers its results. */
    public static void settle(BooleanSupplier done, int tries) throws InterruptedException {
        for (int i = 0; i < Math.max(tries, 10) && !(done.getAsBoolean() && i >= 10); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }
}

package com.obvadex.backend;

import android.os.Looper;

import org.robolectric.Shadows;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** For tests: runs the app's main looper while its network, ads and timers work on other threads. */
public final class MainLooper {
    private MainLooper() {
    }

    /** Idles the main looper, 100 ms of its time per 10 ms of real time, until done or about 10 s have passed. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}

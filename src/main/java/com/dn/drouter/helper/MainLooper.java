package com.dn.drouter.helper;

import android.os.Handler;
import android.os.Looper;

public final class MainLooper {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private MainLooper() {
    }

    /**
     * Runs at once on the main thread, else posts there.
     */
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}

package com.obvadex.utilslibrary.base;

import android.app.Application;
import android.content.Context;

/**
 * The application context, set once at start by CommonInitializer.
 */
public final class AppContext {
    private static Application application;

    private AppContext() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static Context getContext() {
        return application;
    }
}

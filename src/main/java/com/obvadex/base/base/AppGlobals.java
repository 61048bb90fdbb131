/*
 * Holds the Application object in a singleton created when SingletonHolder first loads.
 * application is a public field that stays null until a caller assigns it.
 */
package com.obvadex.base.base;

import android.app.Application;

public final class AppGlobals {

    public Application application;

    public final Application getApplication() {
        return application;
    }

    public static AppGlobals getInstance() {
        return SingletonHolder.getInstance();
    }

    public static final class SingletonHolder {
        private static AppGlobals INSTANCE = new AppGlobals();

        public static AppGlobals getInstance() {
            return INSTANCE;
        }
    }
}

package com.obvadex.base.base;

/**
 * The app's run state: 2 once the main screen is up, -1 when it is left.
 */
public final class AppStatus {
    private static final AppStatus INSTANCE = new AppStatus();

    public int state;

    private AppStatus() {
    }

    public static AppStatus getInstance() {
        return INSTANCE;
    }
}

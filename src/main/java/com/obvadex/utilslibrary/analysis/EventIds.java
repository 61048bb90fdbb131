package com.obvadex.utilslibrary.analysis;

/**
 * Ids of the events the main screen reports.
 */
public final class EventIds {
    public static final String APP_EXIT = "app_exit";
    public static final String CHALLENGE_TAB = "challenge_tab";

    private EventIds() {
    }
}

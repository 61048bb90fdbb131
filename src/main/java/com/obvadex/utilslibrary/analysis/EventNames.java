package com.obvadex.utilslibrary.analysis;

/**
 * Names of the events the login reports.
 */
public final class EventNames {
    public static final String LOGIN_SUCCESS = "login_success";

    private EventNames() {
    }
}

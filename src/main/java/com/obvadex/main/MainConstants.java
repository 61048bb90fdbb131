/*
 * Integer codes for four states: idle, loading, success and failed.
 */
package com.obvadex.main;

public final class MainConstants {

    public static final int STATE_IDLE = 0;

    public static final int STATE_LOADING = 3;

    public static final int STATE_SUCCESS = 23;

    public static final int STATE_FAILED = 49;
}

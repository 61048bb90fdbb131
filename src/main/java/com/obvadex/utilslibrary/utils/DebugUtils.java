package com.obvadex.utilslibrary.utils;

/**
 * Whether this is a debug build (the system property "walk.debug").
 */
public final class DebugUtils {
    public static boolean isDebug = Boolean.getBoolean("walk.debug");

    private DebugUtils() {
    }
}

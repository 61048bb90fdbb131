/*
 * Writes debug log lines prefixed with the class, method and line that called the logger. It finds
 * these by walking a fresh stack trace past its own frames. It also turns a throwable's stack
 * trace into a string.
 */
package com.obvadex.integral.util;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * The install tasks' log, each line with where it was written from.
 */
public final class IntegralLog {
    private IntegralLog() {
    }

    public static void log(String tag, String message) {
        Log.d(tag, getLocation() + message);
    }

    /**
     * "[Class.method:line] " of the caller of the log method.
     */
    public static String getLocation() {
        // Frames run from the innermost outward: getLocation, then log, then the caller. Skipping
        // every IntegralLog frame lands on the caller.
        StackTraceElement[] trace = new Throwable().getStackTrace();
        for (StackTraceElement element : trace) {
            if (!element.getClassName().equals(IntegralLog.class.getName())) {
                String cls = element.getClassName();
                return "[" + cls.substring(cls.lastIndexOf('.') + 1) + "." + element.getMethodName() + ":"
                        + element.getLineNumber() + "] ";
            }
        }
        // Reached only when every frame belongs to IntegralLog.
        return "";
    }

    public static String getStackTraceString(Throwable throwable) {
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}

/*
 * Logs through android.util.Log with a tag built from the calling class, method and line number
 * taken from the current thread's stack trace. Every call is gated by the static debugEnabled
 * flag, and nothing is written while interceptor is non-null. The caller lookup assumes a fixed
 * call depth, so logXxx must be called directly from the code being logged.
 */
package com.obvadex.utilslibrary.utils;

import android.text.TextUtils;
import android.util.Log;

public final class Logger {
    private static String tagPrefix = "HoneyLife=========";
    public static Logger.Interceptor interceptor;
    public static boolean debugEnabled = false;


    public interface Interceptor {
    }


    private static String buildTag(StackTraceElement caller) {

        String clazz = caller.getClassName();
        int pos = clazz.lastIndexOf(".");
        String className = clazz.substring(pos + 1);

        String tag = String.format("%s.%s(L:%d)", className,
                caller.getMethodName(), caller.getLineNumber());

        if (TextUtils.isEmpty(tagPrefix)) {
            return tag;
        }

        return tagPrefix + ":" + tag;
    }

    // 跳过 getStackTrace、getCallerElement、logXxx 三层，取调用日志方法的位置
    private static StackTraceElement getCallerElement() {
        // The fixed index only holds when getCallerElement is reached straight from a logXxx
        // method. Wrapping logDebug in another helper would report that helper as the caller.
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        return trace[4];
    }

    public static void logDebug(String message) {
        // Checking the flag first skips the costly stack walk when logging is off.
        if (!debugEnabled) {
            return;
        }
        StackTraceElement caller = getCallerElement();
        String tag = buildTag(caller);
        // A non-null interceptor suppresses output completely, and Interceptor declares no methods
        // through which messages would be passed.
        if (interceptor == null) {
            Log.d(tag, message);
        }
    }

    public static void logError(String message) {
        if (!debugEnabled) {
            return;
        }
        StackTraceElement caller = getCallerElement();
        String tag = buildTag(caller);
        if (interceptor == null) {
            Log.e(tag, message);
        }
    }

    public static void logInfo(String message) {
        if (!debugEnabled) {
            return;
        }
        StackTraceElement caller = getCallerElement();
        String tag = buildTag(caller);
        if (interceptor == null) {
            Log.i(tag, message);
        }
    }

}

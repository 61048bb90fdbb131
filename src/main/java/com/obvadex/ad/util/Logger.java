package com.obvadex.ad.util;

import android.text.TextUtils;
import android.util.Log;

import com.obvadex.ad.sdk.JNILibs;
import com.obvadex.b.global.DnGlobal;

/**
 * printLogType 1 writes to logcat. printLogType 2 goes through JNILibs.print, and only after
 * initOptSuccess. Other values print nothing.
 */
public final class Logger {

    private static final String TAG = "DnLogMsg";

    /**
     * With printLogType 2 the tag argument is not used; the fixed TAG is passed.
     */
    public static void logErrorWithTag(String tag, String msg) {
        if (!DnGlobal.getInstance().enableLog) {
            return;
        }
        if (DnGlobal.getInstance().printLogType == 1) {
            if (!TextUtils.isEmpty(msg)) {
                Log.e(tag, "-------------------------------");
                Log.e(tag, msg);
                Log.e(tag, "-------------------------------\n");
            }
        } else if (DnGlobal.getInstance().printLogType == 2) {
            if (DnGlobal.getInstance().initOptSuccess) {
                try {
                    // Errors use level 2 here, and the debug methods use 0.
                    JNILibs.print(2, TAG, msg);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void logError(String msg) {
        if (!DnGlobal.getInstance().enableLog) {
            return;
        }
        if (!TextUtils.isEmpty(msg)) {
            if (DnGlobal.getInstance().printLogType == 1) {
                Log.e(TAG, "-------------------------------");
                Log.e(TAG, msg);
                Log.e(TAG, "-------------------------------\n");
            } else if (DnGlobal.getInstance().printLogType == 2) {
                if (DnGlobal.getInstance().initOptSuccess) {
                    try {
                        JNILibs.print(2, TAG, msg);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Not gated by any DnGlobal flag, and empty messages are skipped.
     */
    public static void logWarning(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            Log.w(TAG, "-------------------------------");
            Log.w(TAG, msg);
            Log.w(TAG, "-------------------------------\n");
        }
    }

    public static void logWarningWithTag(String tag, String msg) {
        if (!TextUtils.isEmpty(msg)) {
            Log.w(tag, "-------------------------------");
            Log.w(tag, msg);
            Log.w(tag, "-------------------------------\n");
        }
    }

    /**
     * openLog 1 always prints. openLog 0 prints only when openSdkLog is set. Any other openLog
     * value prints nothing.
     */
    public static void logDebugWithFlag(boolean flag, String msg) {
        if (DnGlobal.getInstance().openLog == 1) {
            if (TextUtils.isEmpty(msg)) {
                return;
            }
            if (DnGlobal.getInstance().printLogType == 1) {
                Log.d(TAG, "-------------------------------");
                Log.d(TAG, msg);
                Log.d(TAG, "-------------------------------\n");
            } else if (DnGlobal.getInstance().printLogType == 2) {
                if (DnGlobal.getInstance().initOptSuccess) {
                    try {
                        JNILibs.print(0, TAG, msg);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (DnGlobal.getInstance().openLog == 0) {
            if (DnGlobal.getInstance().openSdkLog) {
                if (TextUtils.isEmpty(msg)) {
                    return;
                }
                if (TextUtils.isEmpty(msg)) {
                    return;
                }
                if (DnGlobal.getInstance().printLogType == 1) {
                    Log.d(TAG, "-------------------------------");
                    Log.d(TAG, msg);
                    Log.d(TAG, "-------------------------------\n");
                } else if (DnGlobal.getInstance().printLogType == 2) {
                    if (DnGlobal.getInstance().initOptSuccess) {
                        try {
                            JNILibs.print(0, TAG, msg);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

    }

    /**
     * With openLog 1, output needs openSdkLog. Otherwise openSdkLog prints directly, and without
     * it enableLog decides.
     */
    public static void logDebug(String msg) {

        if (DnGlobal.getInstance().openLog == 1) {
            if (DnGlobal.getInstance().openSdkLog) {
                if (TextUtils.isEmpty(msg)) {
                    return;
                }
                if (TextUtils.isEmpty(msg)) {
                    return;
                }
                if (DnGlobal.getInstance().printLogType == 1) {
                    Log.d(TAG, "-------------------------------");
                    Log.d(TAG, msg);
                    Log.d(TAG, "-------------------------------\n");
                } else if (DnGlobal.getInstance().printLogType == 2) {
                    if (DnGlobal.getInstance().initOptSuccess) {
                        try {
                            JNILibs.print(0, TAG, msg);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

        } else {
            if (DnGlobal.getInstance().openSdkLog) {
                if (!TextUtils.isEmpty(msg)) {
                    if (DnGlobal.getInstance().printLogType == 1) {
                        Log.d(TAG, "-------------------------------");
                        Log.d(TAG, msg);
                        Log.d(TAG, "-------------------------------\n");
                    } else if (DnGlobal.getInstance().printLogType == 2) {
                        if (DnGlobal.getInstance().initOptSuccess) {
                            try {
                                JNILibs.print(0, TAG, msg);
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            } else {
                if (!DnGlobal.getInstance().enableLog) {
                    return;
                }
                if (DnGlobal.getInstance().printLogType == 1) {
                    Log.d(TAG, "-------------------------------");
                    Log.d(TAG, msg);
                    Log.d(TAG, "-------------------------------\n");
                } else if (DnGlobal.getInstance().printLogType == 2) {
                    if (DnGlobal.getInstance().initOptSuccess) {
                        try {
                            JNILibs.print(0, TAG, msg);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }
    public static void debug(String a0) { }
    public static void error(String a0) { }
    public static void log(boolean a0, String a1) { }
    public static void warn(String a0) { }
}

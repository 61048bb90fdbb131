/*
 * Handles intercepted activity-lifecycle messages by finishing the activity they refer to,
 * reaching hidden framework APIs through reflection. Pause, stop and destroy messages carry the
 * activity token directly in message.obj. The token message carries a transaction object, and
 * findTokenField pulls the token out of it. Each handler catches every Throwable and only prints
 * it, so a failed finish never reaches the caller.
 */
package com.obvadex.crashhandler.activity;

import android.content.Intent;
import android.os.IBinder;
import android.os.Message;

import com.obvadex.crashhandler.core.MessageHandler;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * activity关闭
 */

public final class ActivityFinisher implements MessageHandler {
    /**
     * message.obj is read as an object with a declared "token" field, or else its first declared
     * IBinder field. Any failure is only printed, and the activity is not finished.
     */
    @Override
    public final void onTokenMessage(Message message) {
        try {
            // A null obj throws NullPointerException at getClass, and the catch below prints it.
            Object clientTransaction = message.obj;
            Field tokenField = findTokenField(clientTransaction.getClass());
            // The field may be private, so access checks are turned off before it is read.
            tokenField.setAccessible(true);
            // The value is cast to IBinder, so a field named token of some other type fails here
            // and is printed.
            finishActivity((IBinder) tokenField.get(clientTransaction));
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public final void onPauseMessage(Message message) {
        try {
            // If obj is not an IBinder, the ClassCastException is caught and printed like any
            // other failure.
            finishActivity((IBinder) message.obj);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public final void onStopMessage(Message message) {
        try {
            finishActivity((IBinder) message.obj);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public final void onDestroyMessage(Message message) {
        try {
            finishActivity((IBinder) message.obj);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    private static Field findTokenField(Class<?> type) throws NoSuchFieldException {
        try {
            // Only fields declared on this exact class are searched, not inherited ones.
            return type.getDeclaredField("token");
        } catch (NoSuchFieldException e) {
            // The fallback returns the first IBinder-typed field in the order reflection lists
            // them, and the JVM does not guarantee that order.
            for (Field field : type.getDeclaredFields()) {
                if (IBinder.class.isAssignableFrom(field.getType())) {
                    return field;
                }
            }
            // The original exception for the missing token field is rethrown.
            throw e;
        }
    }

    // 通过反射调用 ActivityManagerNative 关闭 token 对应的 Activity
    private static void finishActivity(IBinder token) throws Exception {
        // If this class or its getDefault method is absent, the reflective exception goes up to
        // the calling handler's catch.
        Class<?> activityManagerNative = Class.forName("android.app.ActivityManagerNative");
        Method getDefaultMethod = activityManagerNative.getDeclaredMethod("getDefault");
        Object activityManager = getDefaultMethod.invoke(null);
        Method finishActivityMethod;
        try {
            // The three-argument form (token, result code, result Intent) is tried first.
            finishActivityMethod = activityManager.getClass().getDeclaredMethod("finishActivity",
                    IBinder.class, int.class, Intent.class);
        } catch (NoSuchMethodException e) {
            // From Android 7 the method also takes finishTask; 0 finishes the activity alone.
            finishActivityMethod = activityManager.getClass().getDeclaredMethod("finishActivity",
                    IBinder.class, int.class, Intent.class, int.class);
            // Result code 0, no result Intent, and finishTask 0.
            finishActivityMethod.invoke(activityManager, token, 0, null, 0);
            return;
        }
        // Result code 0 with no result Intent.
        finishActivityMethod.invoke(activityManager, token, 0, null);
    }
}

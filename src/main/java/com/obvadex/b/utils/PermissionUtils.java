/*
 * Answers whether the app currently holds the phone-state or external-storage-write permission, by
 * comparing each check with PERMISSION_GRANTED.
 */
package com.obvadex.b.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

public final class PermissionUtils {
    private PermissionUtils() {
    }

    public static boolean isHavePhonePermission(Context context) {
        // Context.checkSelfPermission needs API level 23.
        return context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isHaveStorePermission(Context context) {
        return context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }
}

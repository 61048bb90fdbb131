/*
 * Checks for, starts and deep-links into other apps through the application context from
 * AppContext. Each method reports success as a boolean instead of throwing on a missing app or
 * handler.
 */
package com.obvadex.integral.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.obvadex.utilslibrary.base.AppContext;

/**
 * Opens the installed apps of the install tasks.
 */
public final class AppLauncher {
    private AppLauncher() {
    }

    public static boolean isAppInstalled(String pkg) {
        try {
            AppContext.getContext().getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return false;
        }
    }

    public static boolean launchApp(String pkg) {
        Context context = AppContext.getContext();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(pkg);
        // Packages without a launcher activity give no launch intent, so false is returned.
        if (intent == null) {
            return false;
        }
        // NEW_TASK is required to start an activity from a context that is not an Activity.
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return true;
    }

    public static boolean openDeepLink(String deepLink) {
        if (TextUtils.isEmpty(deepLink)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deepLink)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            AppContext.getContext().startActivity(intent);
            return true;
        } catch (RuntimeException e) {
            // ActivityNotFoundException is a RuntimeException, so a link no app handles returns
            // false here.
            return false;
        }
    }
}

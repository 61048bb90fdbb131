/*
 * Checks through the package manager whether a package is installed.
 */
package com.dn.sdk.util;

import android.content.pm.PackageManager;

import com.obvadex.utilslibrary.base.AppContext;

public final class PackageUtils {
    private PackageUtils() {
    }

    public static boolean isInstalled(String packageName) {
        try {
            AppContext.getContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return false;
        }
    }
}

/*
 * Checks whether the app may draw overlay windows, in two independent ways: asking AppOpsManager
 * through reflection for the mode of op 24 for the calling uid and package, or actually adding and
 * removing a zero-sized view through WindowManager. Both checks are static, share no state and can
 * be called in any order. Each one turns any exception into false.
 */
package com.obvadex.base.appdialog.permission;

import android.app.AppOpsManager;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Binder;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import java.lang.reflect.Method;

/**
 * 悬浮窗权限检查工具
 */
public final class PermissionChecker {

    /**
     * 检查是否有悬浮窗权限(OP_SYSTEM_ALERT_WINDOW = 24)
     *
     * @return true: 有权限, false:未授权
     */
    static boolean hasAppOpsOverlay(Context context) {
        // Any failure while looking up or invoking checkOp falls to the catch and yields false,
        // including a null manager or a SecurityException wrapped in an InvocationTargetException.
        try {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            Method method = AppOpsManager.class.getMethod("checkOp", int.class, int.class, String.class);
            // invoke returns a boxed Integer, and the cast unboxes it. Outside a binder call,
            // Binder.getCallingUid returns this process's own uid.
            int result = (int) method.invoke(manager, 24,
                    Binder.getCallingUid(), context.getApplicationContext().getPackageName());
            // Every other mode, such as ignored, errored or default, counts as not granted.
            return result == AppOpsManager.MODE_ALLOWED;

        } catch (Exception ignore) {
        }
        return false;
    }

    /**
     * 检查是否有悬浮窗权限
     *
     * @return true: 有权限, false:未授权
     */
    static boolean hasWindowOverlay(Context context) {
        // The permission is tested by trying it: if overlay windows are refused, addView throws,
        // usually WindowManager.BadTokenException, and the catch returns false.
        try {
            WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (manager == null) {
                return false;
            }
            View view = new View(context);
            WindowManager.LayoutParams params;
            // From Android O, app overlays must use TYPE_APPLICATION_OVERLAY. Older releases use
            // TYPE_SYSTEM_ALERT.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                params = new WindowManager.LayoutParams(0, 0,
                        WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, PixelFormat.TRANSPARENT);
            } else {
                params = new WindowManager.LayoutParams(0, 0,
                        WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, PixelFormat.TRANSPARENT);
            }

            view.setLayoutParams(params);
            manager.addView(view, params);
            // The probe view is removed at once, so a successful check leaves no window behind.
            // Its 0x0 size and flags stop it from taking focus or touches while it exists.
            manager.removeView(view);
            return true;
        } catch (Exception e) {
            Log.e("", "hasPermissionForO e:" + e.toString());
            return false;
        }
    }
}

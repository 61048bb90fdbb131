package com.obvadex.floatwindow;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.obvadex.admediation.fw.view.FloatMenu;
import com.obvadex.admediation.fw.view.FloatView;
import com.obvadex.ad.util.Logger;
import com.obvadex.ad.util.StorageUtils;

import java.lang.reflect.Field;

/**
 * Process-wide singleton that owns one draggable float view and one menu overlay and swaps between
 * them. isFloatViewAdded and isMenuAdded record which of the two the window manager is meant to
 * hold.
 */
public class FloatWindowManager {
    private boolean isFloatViewAdded = false;
    private Context appContext;
    private WindowManager windowManager;
    private WindowManager.LayoutParams floatViewParams;
    private WindowManager.LayoutParams menuParams;
    private FloatView floatView;
    private FloatMenu floatMenu;
    private boolean isMenuAdded = false;
    private static FloatWindowManager sInstance;

    private FloatWindowManager(Context appContext) {
        this.appContext = appContext;
        initViews();
    }

    /**
     * Reads the platform's internal status_bar_height dimension by reflection. Any failure, such
     * as a missing class or field or denied access, yields 0, so callers then subtract nothing.
     */
    private int getStatusBarHeight() {
        int statusBarHeight = 0;
        try {
            Class<?> dimenClass = Class.forName("com.android.internal.R$dimen");
            Object dimenObject = dimenClass.newInstance();
            Field field = dimenClass.getField("status_bar_height");
            int resId = (Integer) field.get(dimenObject);
            statusBarHeight = appContext.getResources().getDimensionPixelSize(resId);
        } catch (Exception e) {
            statusBarHeight = 0;
        }
        return statusBarHeight;
    }

    private void initViews() {
        windowManager = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
        floatView = new FloatView(appContext);
        floatMenu = new FloatMenu(appContext);
        // Drag state lives in the listener. last* is refreshed after every move, so each
        // ACTION_MOVE applies only the distance since the previous event, while down* keeps the
        // press origin.
        View.OnTouchListener touchListener = new View.OnTouchListener() {
            float lastRawX;
            float lastRawY;
            float downRawX;
            float downRawY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastRawX = event.getRawX();
                        lastRawY = event.getRawY();
                        downRawX = event.getRawX();
                        downRawY = event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float offsetX = event.getRawX() - lastRawX;
                        float offsetY = event.getRawY() - lastRawY;
                        // These are the same params object that showFloatView builds. The
                        // float-to-int compound assignment truncates each step's offset.
                        floatViewParams.x += offsetX;
                        floatViewParams.y += offsetY;
                        windowManager.updateViewLayout(floatView, floatViewParams);
                        lastRawX = event.getRawX();
                        lastRawY = event.getRawY();
                        break;
                    case MotionEvent.ACTION_UP:
                        float rawX = event.getRawX();
                        float rawY = event.getRawY();
                        float finalX = 0;
                        // snap to the nearer screen edge
                        if (rawX < getScreenWidth() / 2) {
                            finalX = 0;
                        } else {
                            finalX = getScreenWidth() - floatView.viewWidth;
                        }
                        floatViewParams.x = (int) finalX;
                        windowManager.updateViewLayout(floatView, floatViewParams);
                        // Returns true when the release is more than 6 px from the press on either
                        // axis. A true return consumes ACTION_UP, and false lets the view's click
                        // handling run.
                        if (Math.abs(rawX - downRawX) > 6 || Math.abs(rawY - downRawY) > 6) {
                            return true;
                        } else {
                            return false;
                        }
                }
                return false;
            }
        };
        // A tap swaps the float view for the menu. The float view is removed before showMenu
        // decides whether to add anything, and showMenu puts it back when it adds nothing.
        View.OnClickListener listenerDismiss = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                windowManager.removeView(floatView);
                showMenu();
            }
        };

        floatView.setOnTouchListener(touchListener);
        floatView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false leaves the long press unconsumed, so a click can still follow on
                // release.
                StorageUtils.deleteCacheFileAsync(appContext);
                return false;
            }
        });
        floatView.setOnClickListener(listenerDismiss);
        // Closing the menu brings the float view back.
        floatMenu.setMCloseViewClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeMenu();
                showFloatView();
            }
        });
    }


    /**
     * The params are built once and reused on later calls. Height is the screen height minus the
     * status bar. For example, 2340 minus 80 gives 2260.
     */
    private void showMenu() {
        if (menuParams == null) {
            menuParams = new WindowManager.LayoutParams();
            menuParams.width = getScreenWidth();
            menuParams.height = getScreenHeight() - getStatusBarHeight();
            menuParams.gravity = Gravity.TOP;
            menuParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            menuParams.format = PixelFormat.RGBA_8888;
            // On API 26 and up, overlays need type 2038 (TYPE_APPLICATION_OVERLAY). TYPE_TOAST is
            // used from 19 to 23, and TYPE_PHONE is used otherwise.
            if (Build.VERSION.SDK_INT >= 26) {
                menuParams.type = 2038;
            } else {
                if (Build.VERSION.SDK_INT >= 24) {
                    menuParams.type = WindowManager.LayoutParams.TYPE_PHONE;
                } else if (Build.VERSION.SDK_INT >= 19) {
                    menuParams.type = WindowManager.LayoutParams.TYPE_TOAST;
                } else {
                    menuParams.type = WindowManager.LayoutParams.TYPE_PHONE;
                }
            }


        }
        String content = floatMenu.getLogcatContent();
        // The menu is added only when there is logcat content. Otherwise the float view that the
        // tap removed is added back and the flags stay unchanged.
        if (!TextUtils.isEmpty(content)) {
            Logger.logDebugWithFlag(true, "loacat content:" + content);
            windowManager.addView(floatMenu, menuParams);
            isFloatViewAdded = false;
            isMenuAdded = true;
        } else {
            Logger.logDebugWithFlag(true, "logcat content is null:");
            windowManager.addView(floatView, floatViewParams);
        }
    }

    /**
     * Double-checked lazy creation. Only the first caller's context is kept; the context argument
     * of later calls is ignored.
     */
    public static FloatWindowManager getInstance(Context appContext) {
        if (sInstance == null) {
            synchronized (FloatWindowManager.class) {
                if (sInstance == null) {
                    sInstance = new FloatWindowManager(appContext);
                }
            }
        }
        return sInstance;
    }


    private int getScreenHeight() {
        Point point = new Point();
        windowManager.getDefaultDisplay().getSize(point);
        return point.y;
    }

    private int getScreenWidth() {
        Point point = new Point();
        windowManager.getDefaultDisplay().getSize(point);
        return point.x;
    }

    /**
     * The menu is removed from the window, while the float view is only set to GONE, so
     * showFloatView can reveal it again without another addView.
     */
    public void hide() {
        if (floatMenu != null && !isFloatViewAdded && isMenuAdded) {
            windowManager.removeView(floatMenu);
            isMenuAdded = false;
        }
        if (floatView != null && isFloatViewAdded) {
            floatView.setVisibility(View.GONE);
        }
    }

    /**
     * Three cases apply: a GONE view is made visible, a view not yet added is added, and an
     * already added visible view returns early without touching the flags.
     */
    public void showFloatView() {
        if (floatViewParams == null) {
            floatViewParams = new WindowManager.LayoutParams();
            floatViewParams.width = floatView.viewWidth;
            // Height is viewHeight minus the status bar height, which is 0 if the reflection
            // lookup failed.
            floatViewParams.height = floatView.viewHeight - getStatusBarHeight();
            floatViewParams.gravity = Gravity.TOP | Gravity.START;
            floatViewParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            floatViewParams.format = PixelFormat.RGBA_8888;
            if (Build.VERSION.SDK_INT >= 26) {
                floatViewParams.type = 2038;
            } else {
                if (Build.VERSION.SDK_INT >= 24) {
                    floatViewParams.type = WindowManager.LayoutParams.TYPE_PHONE;
                } else if (Build.VERSION.SDK_INT >= 19) {
                    floatViewParams.type = WindowManager.LayoutParams.TYPE_TOAST;
                } else {
                    floatViewParams.type = WindowManager.LayoutParams.TYPE_PHONE;
                }
            }

        }
        if (floatView.getVisibility() == View.GONE) {
            floatView.setVisibility(View.VISIBLE);
        } else {
            if (!isFloatViewAdded) {
                windowManager.addView(floatView, floatViewParams);
            } else {
                return;
            }
        }
        isFloatViewAdded = true;
        isMenuAdded = false;
    }

    public void removeMenu() {
        if (floatMenu != null && isMenuAdded) {
            windowManager.removeView(floatMenu);
            isMenuAdded = false;
        }
    }

    public void setFloatViewClickListener(View.OnClickListener clickListener) {
        floatView.setOnClickListener(clickListener);
    }

    /**
     * Removes whichever of the float view and the menu is added and clears the singleton, so the
     * next getInstance builds new views and params.
     */
    public void destroy() {
        if (windowManager != null) {
            if (floatView != null && isFloatViewAdded) {
                windowManager.removeView(floatView);
            }
            if (floatMenu != null && isMenuAdded) {
                windowManager.removeView(floatMenu);
            }
            if (sInstance != null) {
                sInstance = null;
            }
            isFloatViewAdded = false;
            isMenuAdded = false;
        }
    }
}

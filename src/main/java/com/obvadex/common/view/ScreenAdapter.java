/*
 * Rescales the app's display metrics so that 375 density-independent units span the screen width
 * held in config. config must be set before applyDensity runs.
 */
package com.obvadex.common.view;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕适配工具
 */
public final class ScreenAdapter {

    public static ScreenConfig config;

    /**
     * 按 375 宽的设计稿调整 density
     *
     * @param context 要调整的 Context
     */
    public static void applyDensity(Context context) {
        final int basicWidth = 375;
        // Example: screenWidth 1080 gives density 2.88 and densityDpi 460 after truncation. With
        // fontScale 1, scaledDensity is also 2.88.
        float targetDensity = config.screenWidth * 1f / basicWidth;
        float targetScaledLevel = config.fontScale * targetDensity;

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

        displayMetrics.density = targetDensity;
        displayMetrics.densityDpi = (int) (160 * displayMetrics.density);
        displayMetrics.scaledDensity = targetScaledLevel;
    }

    public static final class ScreenConfig {
        public float density;
        public float xdpi;
        public float fontScale;
        public float scaledDensity;

        public int screenWidth;
        public int screenHeight;
    }
}

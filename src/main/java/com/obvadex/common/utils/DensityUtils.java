/*
 * Converts dp to px by passing straight to ScreenUtils, so both give the same rounded result.
 */
package com.obvadex.common.utils;

import android.content.Context;

import com.obvadex.common.util.ScreenUtils;

public final class DensityUtils {
    private DensityUtils() {
    }

    public static int dp2px(Context context, float dp) {
        return ScreenUtils.dp2px(context, dp);
    }
}

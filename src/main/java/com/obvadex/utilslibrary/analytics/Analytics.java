package com.obvadex.utilslibrary.analytics;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;

/**
 * Hands the app's own events, with their values, to the analytics SDK.
 */
public final class Analytics {
    private Analytics() {
    }

    public static void onEvent(Context context, String event) {
        MobclickAgent.onEvent(context, event);
    }

    /**
     * The non-empty values are joined with '|' into the event's label.
     */
    public static void reportEvent(Context context, String event, String... values) {
        StringBuilder label = new StringBuilder();
        for (String value : values) {
            if (!TextUtils.isEmpty(value)) {
                label.append(label.length() == 0 ? "" : "|").append(value);
            }
        }
        MobclickAgent.onEvent(context, event, label.toString());
    }
}

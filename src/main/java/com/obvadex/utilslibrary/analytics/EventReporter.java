/*
 * Sends one event to MobclickAgent when eventId is non-empty and to Analytics when kwsType is
 * non-empty; either, both or neither call may run.
 */
package com.obvadex.utilslibrary.analytics;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;

public final class EventReporter {

    /**
     * @param eventId 友盟统计事件id
     */
    public static void trackEvent(Context context, String eventId, String kwsType) {
        if (!TextUtils.isEmpty(eventId)) {
            MobclickAgent.onEvent(context, eventId);
        }
        if (!TextUtils.isEmpty(kwsType)) {
            Analytics.onEvent(context, kwsType);
        }
    }

}

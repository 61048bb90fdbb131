package com.dn.sdk.widget;

import android.view.View;

import com.obvadex.b.main.info.ObvaDexAdNativeData;

/**
 * One loaded feed ad and its view; a self-rendered ad has no view but its data, which the app
 * binds to its own views.
 */
public class NewsFeedItem {
    public final View view;
    public final ObvaDexAdNativeData data;

    public NewsFeedItem(View view, ObvaDexAdNativeData data) {
        this.view = view;
        this.data = data;
    }
}

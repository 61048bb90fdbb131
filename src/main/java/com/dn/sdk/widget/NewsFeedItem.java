package com.dn.sdk.widget;

import android.view.View;

/**
 * One loaded feed ad and its view.
 */
public class NewsFeedItem {
    public final View view;

    public NewsFeedItem(View view) {
        this.view = view;
    }
}

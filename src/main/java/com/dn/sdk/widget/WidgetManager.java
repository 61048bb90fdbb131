package com.dn.sdk.widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.dn.sdk.manager.AdStateManager;

/**
 * Puts the ad views that waited for a screen onto the next screen that is created.
 */
public final class WidgetManager {
    private WidgetManager() {
    }

    public static void attach(Activity activity) {
        AdStateManager states = AdStateManager.getInstance();
        ViewGroup content = activity.findViewById(android.R.id.content);
        while (content != null && !states.pendingViews.isEmpty()) {
            View view = states.pendingViews.removeFirst();
            if (view.getParent() == null) {
                content.addView(view);
            }
        }
    }
}

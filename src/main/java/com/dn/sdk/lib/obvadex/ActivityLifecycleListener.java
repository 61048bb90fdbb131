/*
 * Reacts to activity lifecycle events. On creation, it records the activity in AdStateManager and
 * attaches widgets to it. On destruction, it logs the class name and, for MainActivity, removes
 * the native video through AdStateManager. The other callbacks do nothing.
 */
package com.dn.sdk.lib.obvadex;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;
import com.dn.sdk.utils.LogTagHelper;
import com.dn.sdk.manager.AdStateManager;
import com.dn.sdk.widget.WidgetManager;

/**
 * Activity生命周期监听
 */
public class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // Every activity is stored under the same key 0, so the entry holds the most recently
        // created activity.
        AdStateManager.getInstance().activities.put(0, activity);
        WidgetManager.attach(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        String message = "destroyedActivity: " + activity.getClass().getSimpleName();
        // The framed warning is written only when the "sdkLog" tag is loggable at WARN level.
        if (Log.isLoggable("sdkLog", Log.WARN)) {
            String prefix = LogTagHelper.getPrefix();
            Log.w("sdkLog", "-------------------------------");
            Log.w("sdkLog", prefix + message);
            Log.w("sdkLog", "-------------------------------");
        }
        // Only the simple class name is compared, so a class named MainActivity in any package
        // matches.
        if ("MainActivity".equals(activity.getClass().getSimpleName())) {
            AdStateManager.getInstance().removeVideoNative();
        }
    }
}

/*
 * At startup stores this application in AppGlobals and registers lifecycle callbacks whose only
 * work is adding each activity to ActivityStack when it is created and removing it when it is
 * destroyed; all other events are ignored.
 */
package com.obvadex.base.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Keeps every created activity in ActivityStack until it is destroyed.
 */
public class BaseApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppGlobals.getInstance().application = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Added on creation rather than on resume, so the list also holds activities that
                // sit in the background.
                ActivityStack.activities.add(activity);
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
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Without this removal the list would keep destroyed activities and leak them.
                ActivityStack.activities.remove(activity);
            }
        });
    }
}

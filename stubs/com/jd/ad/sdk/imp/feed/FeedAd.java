/*
 * Stand-in for the JD ad SDK (not served): a feed template ad. A placement id "" has no ad; any
 * other loads and renders at once into a plain view, counted as shown.
 */
package com.jd.ad.sdk.imp.feed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.jd.ad.sdk.imp.JadListener;
import com.jd.ad.sdk.work.JadPlacementParams;

public class FeedAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private final JadPlacementParams params;
    private final JadListener listener;

    public FeedAd(Activity activity, JadPlacementParams params, JadListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        main.post(() -> {
            if (params.getPlacementId().isEmpty()) {
                listener.onAdLoadFailed(40001, "no ad");
                return;
            }
            TextView view = new TextView(activity);
            view.setText("AD");
            listener.onAdLoadSuccess();
            listener.onAdRenderSuccess(view);
            listener.onAdExposure();
        });
    }
}

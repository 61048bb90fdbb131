/*
 * Stand-in for the JD ad SDK (not served): a banner. A placement id "" has no ad; any other loads
 * and renders at once, and is shown in the container it is given.
 */
package com.jd.ad.sdk.imp.banner;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.ad.sdk.imp.JadListener;
import com.jd.ad.sdk.work.JadPlacementParams;

public class BannerAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final JadPlacementParams params;
    private final JadListener listener;
    private final TextView view;

    public BannerAd(Activity activity, JadPlacementParams params, JadListener listener) {
        this.params = params;
        this.listener = listener;
        view = new TextView(activity);
        view.setText("AD");
    }

    public void loadAd() {
        main.post(() -> {
            if (params.getPlacementId().isEmpty()) {
                listener.onAdLoadFailed(40001, "no ad");
                return;
            }
            listener.onAdLoadSuccess();
            listener.onAdRenderSuccess(view);
        });
    }

    public void showAd(ViewGroup container) {
        if (container != null) container.addView(view);
        listener.onAdExposure();
    }
}

/*
 * Stand-in for the JD ad SDK (not served): a splash. A placement id "" has no ad; any other loads
 * and renders a skip button at once, and is shown in the container it is given.
 */
package com.jd.ad.sdk.imp.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;

import com.jd.ad.sdk.imp.JadListener;
import com.jd.ad.sdk.work.JadPlacementParams;

public class SplashAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final JadPlacementParams params;
    private final JadListener listener;
    private final Button skip;

    public SplashAd(Activity activity, JadPlacementParams params, JadListener listener) {
        this.params = params;
        this.listener = listener;
        skip = new Button(activity);
        skip.setId(android.R.id.closeButton);
        skip.setText("跳过");
    }

    public void loadAd() {
        main.post(() -> {
            if (params.getPlacementId().isEmpty()) {
                listener.onAdLoadFailed(40001, "no ad");
                return;
            }
            listener.onAdLoadSuccess();
            listener.onAdRenderSuccess(skip);
        });
    }

    public void showAd(ViewGroup container) {
        skip.setOnClickListener(v -> {
            container.removeView(skip);
            listener.onAdDismissed();
        });
        container.addView(skip);
        listener.onAdExposure();
    }
}

/*
 * Stand-in for the JD ad SDK (not served): an interstitial. A placement id "" has no ad; any other
 * loads and renders at once, and is shown as a dialog with a close button.
 */
package com.jd.ad.sdk.imp.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;

import com.jd.ad.sdk.imp.JadListener;
import com.jd.ad.sdk.work.JadPlacementParams;

public class InterstitialAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private final JadPlacementParams params;
    private final JadListener listener;

    public InterstitialAd(Activity activity, JadPlacementParams params, JadListener listener) {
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
            listener.onAdLoadSuccess();
            listener.onAdRenderSuccess(null);
        });
    }

    public void showAd(Object unused) {
        Dialog dialog = new Dialog(activity);
        Button close = new Button(activity);
        close.setId(android.R.id.closeButton);
        close.setText("关闭");
        close.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(close);
        dialog.setOnDismissListener(d -> listener.onAdDismissed());
        dialog.show();
        listener.onAdExposure();
    }
}

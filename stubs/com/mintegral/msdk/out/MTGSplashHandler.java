/*
 * Stand-in for the Mintegral ad SDK (not served): a splash. A unit id "" has no ad; any other
 * loads and shows in its container at once, with a skip button.
 */
package com.mintegral.msdk.out;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

public class MTGSplashHandler {
    private final String unitId;
    private MTGSplashLoadListener loadListener;
    private MTGSplashShowListener showListener;

    public MTGSplashHandler(String placementId, String unitId) {
        this.unitId = unitId;
    }
    /**
     * Ignored here, unlike the Mintegral SDK, which gives up a splash load that runs past this
     * timeout.
     */
    public void setLoadTimeOut(long a0) { }
    public void setLogoView(RelativeLayout a0, int a1, int a2) { }
    public void onResume() { }
    public void setSplashLoadListener(MTGSplashLoadListener listener) {
        loadListener = listener;
    }
    public void onDestroy() { }
    public void setSplashShowListener(MTGSplashShowListener listener) {
        showListener = listener;
    }

    public void loadAndShow(ViewGroup container) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (unitId == null || unitId.isEmpty()) {
                loadListener.onLoadFailed("no ad", 1);
                return;
            }
            loadListener.onLoadSuccessed(1);
            Button skip = new Button(container.getContext());
            skip.setId(android.R.id.closeButton);
            skip.setText("跳过");
            skip.setOnClickListener(v -> {
                container.removeView(skip);
                showListener.onDismiss(1);
            });
            container.addView(skip);
            showListener.onShowSuccessed();
        });
    }
}

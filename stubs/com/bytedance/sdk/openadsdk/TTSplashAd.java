/* Stand-in for the Pangle ad SDK (not served): a splash, a view with a skip button, shown once its listener is set. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import java.util.List;
import java.util.Map;

public class TTSplashAd {
    public interface AdInteractionListener {
        void onAdClicked(View view, int i);
        void onAdShow(View view, int i);
        void onAdSkip();
        void onAdTimeOver();
    }
    private final android.widget.Button skip;
    private AdInteractionListener listener;

    public TTSplashAd(Context context) {
        skip = new android.widget.Button(context);
        skip.setId(android.R.id.closeButton);
        skip.setText("跳过");
        skip.setOnClickListener(v -> listener.onAdSkip());
    }

    public View getSplashView() {
        return skip;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> listener.onAdShow(skip, 0));
    }
    public void setNotAllowSdkCountdown() { }
}

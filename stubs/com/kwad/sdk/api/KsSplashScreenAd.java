/* Stand-in for the Kuaishou ad SDK (not served): a splash, a view with a skip button, shown once its view is asked for. */
package com.kwad.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import java.util.List;
import java.util.Map;

public class KsSplashScreenAd {
    public interface SplashScreenAdInteractionListener {
        void onAdClicked();
        void onAdShowError(int i, String s);
        void onAdShowStart();
        void onAdShowEnd();
        void onSkippedAd();
    }
    public View getView(Activity activity, SplashScreenAdInteractionListener listener) {
        android.widget.Button skip = new android.widget.Button(activity);
        skip.setId(android.R.id.closeButton);
        skip.setText("跳过");
        skip.setOnClickListener(v -> listener.onSkippedAd());
        new android.os.Handler(android.os.Looper.getMainLooper()).post(listener::onAdShowStart);
        return skip;
    }
}

/* Stand-in for the Kuaishou ad SDK (not served): the members the app calls; loading answers through the SDK's own callbacks. */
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
    public View getView(Activity a0, SplashScreenAdInteractionListener a1) { return null; }
}

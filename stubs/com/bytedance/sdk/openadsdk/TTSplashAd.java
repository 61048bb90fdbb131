/* Stand-in for the Pangle ad SDK (not served): the members the app calls; loading answers through the SDK's own callbacks. */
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
    public View getSplashView() { return null; }
    public Object setSplashInteractionListener(AdInteractionListener a0) { return null; }
    public void setNotAllowSdkCountdown() { }
}

/* Stand-in for the Kuaishou ad SDK (not served): the members the app calls; loading answers through the SDK's own callbacks. */
package com.kwad.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import java.util.List;
import java.util.Map;

public class KsFullScreenVideoAd {
    public interface FullScreenVideoAdInteractionListener {
        void onAdClicked();
        void onPageDismiss();
        void onSkippedVideo();
        void onVideoPlayEnd();
        void onVideoPlayError(int i, int i1);
        void onVideoPlayStart();
    }
    public boolean isAdEnable() { return false; }
    public Object setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener a0) { return null; }
    public void showFullScreenVideoAd(Activity a0, KsVideoPlayConfig a1) { }
}

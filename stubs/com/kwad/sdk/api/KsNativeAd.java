/* Stand-in for the Kuaishou ad SDK (not served): the members the app calls; loading answers through the SDK's own callbacks. */
package com.kwad.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import java.util.List;
import java.util.Map;

public class KsNativeAd {
    public interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ksNativeAd);
        void onAdShow(KsNativeAd ksNativeAd);
    }
    public interface VideoPlayListener {
        void onVideoPlayStart();
        void onVideoPlayError(int i, int i1);
        void onVideoPlayComplete();
    }
    /**
     * Empty here, so the listener never hears of a show or click; the Kuaishou SDK reports both
     * for registered views.
     */
    public void registerViewForInteraction(ViewGroup a0, List<View> a1, AdInteractionListener a2) { }
    public int getMaterialType() { return 0; }
    public void setVideoPlayListener(VideoPlayListener a0) { }
    public View getVideoView(Context a0, KsAdVideoPlayConfig a1) { return null; }
    public int getAppScore() { return 0; }
    public String getAdDescription() { return ""; }
    public String getAppIconUrl() { return null; }
    public List<KsImage> getImageList() { return new java.util.ArrayList<>(); }
    public int getVideoDuration() { return 0; }
}

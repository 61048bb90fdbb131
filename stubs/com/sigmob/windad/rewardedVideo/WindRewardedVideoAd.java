/* Stand-in for the Sigmob ad SDK (not served): the members the app calls; loading answers through the SDK's own callbacks. */
package com.sigmob.windad.rewardedVideo;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import java.util.List;
import java.util.Map;
import com.sigmob.windad.Splash;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAdOptions;
import com.sigmob.windad.WindAds;

public class WindRewardedVideoAd {
    private static final WindRewardedVideoAd INSTANCE = new WindRewardedVideoAd();

    public static WindRewardedVideoAd sharedInstance() {
        return INSTANCE;
    }
    private final android.os.Handler main = new android.os.Handler(android.os.Looper.getMainLooper());
    private final java.util.Set<String> ready = new java.util.HashSet<>();
    private WindRewardedVideoAdListener listener;

    /** Plays the loaded video through to its reward and close. */
    public void show(Activity activity, WindRewardAdRequest request) {
        String id = request.getPlacementId();
        if (!ready.remove(id)) {
            listener.onVideoAdPlayError(new com.sigmob.windad.WindAdError(600, "not ready"), id);
            return;
        }
        // These callbacks fire one after another inside this call, with the video counted as
        // watched through; the SDK plays the video first and reports its end and close later.
        listener.onVideoAdPlayStart(id);
        listener.onVideoAdPlayEnd(id);
        listener.onVideoAdClosed(new WindRewardInfo(true), id);
    }

    public void setWindRewardedVideoAdListener(WindRewardedVideoAdListener listener) {
        this.listener = listener;
    }

    /** A placement id "" has no ad. */
    public void loadAd(Activity activity, WindRewardAdRequest request) {
        String id = request.getPlacementId();
        main.post(() -> {
            if (id.isEmpty()) {
                listener.onVideoAdLoadError(new com.sigmob.windad.WindAdError(500, "no ad"), id);
                return;
            }
            ready.add(id);
            listener.onVideoAdLoadSuccess(id);
            listener.onVideoAdPreLoadSuccess(id);
        });
    }

    public boolean isReady(String placementId) {
        return ready.contains(placementId);
    }
}

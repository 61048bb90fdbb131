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
    public void show(Activity a0, WindRewardAdRequest a1) { }
    public Object setWindRewardedVideoAdListener(WindRewardedVideoAdListener a0) { return null; }
    public void loadAd(Activity a0, WindRewardAdRequest a1) { }
    public boolean isReady(String a0) { return false; }
}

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

public interface WindRewardedVideoAdListener {
    void onVideoAdLoadSuccess(String placementId);
    void onVideoAdPreLoadSuccess(String placementId);
    void onVideoAdPreLoadFail(String placementId);
    void onVideoAdPlayStart(String placementId);
    void onVideoAdPlayEnd(String placementId);
    void onVideoAdLoadError(WindAdError error, String placementId);
    void onVideoAdPlayError(WindAdError error, String placementId);
    void onVideoAdClicked(String placementId);
    void onVideoAdClosed(WindRewardInfo windRewardInfo, String s);
}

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

public class WindRewardAdRequest {
    public WindRewardAdRequest(String a0, String a1, Object a2) { }
    public String getPlacementId() { return null; }
}

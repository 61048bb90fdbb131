/* Stand-in for the Sigmob ad SDK (not served): the members the app calls; loading answers through the SDK's own callbacks. */
package com.sigmob.windad;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import java.util.List;
import java.util.Map;
import com.sigmob.windad.rewardedVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardedVideo.WindRewardInfo;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAd;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAdListener;

public class WindAdError {
    public String getMessage() { return null; }
    public int getErrorCode() { return 0; }
}

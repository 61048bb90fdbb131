/* Stand-in for the Mintegral ad SDK (not served): the members the app calls; loading answers through the SDK's own callbacks. */
package com.mintegral.msdk.out;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import java.util.List;
import java.util.Map;
import com.mintegral.msdk.MIntegralSDK;

public class MTGRewardVideoHandler {
    private final android.os.Handler main = new android.os.Handler(android.os.Looper.getMainLooper());
    private final String placementId;
    private final String unitId;
    private RewardVideoListener listener;
    private boolean ready;

    public MTGRewardVideoHandler(Activity activity, String placementId, String unitId) {
        this.placementId = placementId == null ? "" : placementId;
        this.unitId = unitId == null ? "" : unitId;
    }

    public boolean isReady() {
        return ready;
    }

    /** Plays the loaded video through to its reward and close. */
    public void show(String rewardId, String userId) {
        if (!ready) {
            listener.onShowFail("not ready");
            return;
        }
        ready = false;
        listener.onAdShow();
        listener.onVideoComplete(placementId, unitId);
        listener.onAdClose(true, "reward", 1f);
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    public void playVideoMute(int mute) {
    }

    /** A unit id "" has no ad. */
    public void load() {
        main.post(() -> {
            if (unitId.isEmpty()) {
                listener.onVideoLoadFail("no ad");
                return;
            }
            ready = true;
            listener.onLoadSuccess(placementId, unitId);
            listener.onVideoLoadSuccess(placementId, unitId);
        });
    }
}

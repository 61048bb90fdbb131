/*
 * Stand-in for the Tencent GDT ad SDK (not served): a reward video. A position id "" has no ad;
 * any other loads at once, and showing it plays it through to its reward and close.
 */
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

public class RewardVideoAD {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String positionId;
    private final RewardVideoADListener listener;

    public RewardVideoAD(Activity activity, String positionId, RewardVideoADListener listener) {
        this.positionId = positionId;
        this.listener = listener;
    }

    public RewardVideoAD(Activity activity, String positionId, RewardVideoADListener listener, boolean volumeOn) {
        this(activity, positionId, listener);
    }

    public void loadAD() {
        main.post(() -> {
            if (TextUtils.isEmpty(positionId)) {
                listener.onError(new AdError(5004, "no ad"));
                return;
            }
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public void showAD() {
        main.post(() -> {
            listener.onADShow();
            listener.onADExpose();
            listener.onVideoComplete();
            Map<String, Object> reward = new HashMap<>();
            reward.put("transId", positionId);
            listener.onReward(reward);
            listener.onADClose();
        });
    }
}

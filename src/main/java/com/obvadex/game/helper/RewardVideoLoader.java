/*
 * Requests a reward video through AdLoadManager with a fixed RequestInfo. Close, error and
 * reward-verification events are relayed to the caller's listener, which may be null. The show
 * event is not relayed.
 */
package com.obvadex.game.helper;

import androidx.fragment.app.FragmentActivity;

import com.dn.sdk.AdLoadManager;
import com.dn.sdk.bean.RequestInfo;
import com.dn.sdk.listener.AdVideoListener;

public final class RewardVideoLoader {

    public static void loadRewardVideo2(FragmentActivity activity, final AdVideoListener adListener) {
        // A wrapper is handed to the ad manager instead of adListener, so each callback can
        // null-check the caller's listener before forwarding.
        AdLoadManager.getInstance().loadRewardVideo(activity, new RequestInfo("54421"), new AdVideoListener() {
            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdClose() {
                if (adListener != null) {
                    adListener.onAdClose();
                }
            }

            @Override
            public void onError(int code, String message) {
                if (adListener != null) {
                    adListener.onError(code, message);
                }
            }

            @Override
            public void onRewardVerify(boolean rewardVerify) {
                // Runs the base method first, then forwards the flag unchanged.
                super.onRewardVerify(rewardVerify);
                if (adListener != null) {
                    adListener.onRewardVerify(rewardVerify);
                }
            }
        });
    }
}

package com.dn.sdk.listener;

/**
 * Events of a reward video.
 */
public interface AdVideoListener {
    void onAdShow();

    void onAdClose();

    void onError(int code, String message);

    default void onRewardVerify(boolean rewardVerify) {
    }
}

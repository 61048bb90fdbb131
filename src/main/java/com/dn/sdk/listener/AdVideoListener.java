/*
 * Callbacks for one reward video; subclasses must handle show, close and error.
 */
package com.dn.sdk.listener;

/**
 * Events of a reward video.
 */
public abstract class AdVideoListener {
    public abstract void onAdShow();

    public abstract void onAdClose();

    public abstract void onError(int code, String message);

    /**
     * Optional, with an empty default.
     */
    public void onRewardVerify(boolean rewardVerify) {
    }
}

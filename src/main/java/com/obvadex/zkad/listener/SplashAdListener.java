/*
 * Callbacks of ZKAdNative.loadSplashAd; onAdDismissed follows the skip button.
 */
package com.obvadex.zkad.listener;

public interface SplashAdListener {
    void onAdError(int code, String message);

    void onAdShow();

    void onAdClicked();

    void onAdDismissed();
}

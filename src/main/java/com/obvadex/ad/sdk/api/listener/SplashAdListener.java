/*
 * Callbacks a splash load reports: error, show, click and dismissal.
 */
package com.obvadex.ad.sdk.api.listener;

import com.obvadex.ad.sdk.api.AdError;

public interface SplashAdListener {
    void onAdError(AdError adError);

    void onAdShow();

    void onAdClicked();

    void onAdDismissed();
}

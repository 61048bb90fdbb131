package com.obvadex.ad.splash;

/**
 * The OPT SDK's splash for Pangle entries (ad_from 12): the same request as OptGdtSplashAd, whose
 * ad_from tells the SDK the platform.
 */
public class OptTTSplashAd extends OptGdtSplashAd {
}

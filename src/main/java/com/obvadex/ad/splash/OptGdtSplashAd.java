package com.obvadex.ad.splash;

public class OptGdtSplashAd extends com.obvadex.mediation.request.AdTask {
}

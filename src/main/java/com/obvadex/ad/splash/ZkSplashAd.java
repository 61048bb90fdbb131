package com.obvadex.ad.splash;

public class ZkSplashAd extends com.obvadex.mediation.request.AdTask {
}

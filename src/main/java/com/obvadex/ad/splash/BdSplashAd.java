package com.obvadex.ad.splash;

public class BdSplashAd extends com.obvadex.mediation.request.AdTask {
}

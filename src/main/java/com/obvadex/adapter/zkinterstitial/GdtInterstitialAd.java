package com.obvadex.adapter.zkinterstitial;

public class GdtInterstitialAd extends com.obvadex.mediation.request.AdTask {
}

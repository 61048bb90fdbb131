package com.obvadex.adapter.zkinterstitial;

public class TtInterstitialAd extends com.obvadex.mediation.request.AdTask {
}

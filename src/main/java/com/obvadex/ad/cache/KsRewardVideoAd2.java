package com.obvadex.ad.cache;

public class KsRewardVideoAd2 extends com.obvadex.mediation.request.AdTask {
}

package com.obvadex.ad.nativeadapter;

public class KsNativeAd2 extends com.obvadex.mediation.request.AdTask {
}

package com.obvadex.ad.nativeadapter;

public class JdNativeAd extends com.obvadex.mediation.request.AdTask {
}

/*
 * Loads self-rendered feed ads from the JD network, taking the place of the Kuaishou request in
 * KsNativeAd2, whose excute() fills the shared fields and then calls load(). The SDK is started
 * with the entry's app id, and a placement is built from its position id. On success each material
 * item is wrapped and the list goes to the shared onLoaded(); on failure the code and message go
 * to onFailed().
 */
package com.obvadex.ad.nativeadapter;

import android.app.Activity;
import android.view.View;

import com.jd.ad.sdk.JadYunSdk;
import com.jd.ad.sdk.JadYunSdkConfig;
import com.jd.ad.sdk.core.an.JadMaterialData;
import com.jd.ad.sdk.core.an.JadNativeAd;
import com.jd.ad.sdk.imp.JadListener;
import com.jd.ad.sdk.work.JadPlacementParams;
import com.obvadex.b.main.info.ObvaDexAdNativeData;

import java.util.ArrayList;
import java.util.List;

/**
 * 京东自渲染: one request brings one ad with its material, with the events and reports of
 * KsNativeAd2.
 */
public class JdNativeAd extends KsNativeAd2 {

    /**
     * Kept in a field so the load-success listener can read the delivered materials from the same
     * instance that made the request.
     */
    private JadNativeAd jadNativeAd;

    @Override
    protected void load() {
        // The SDK is initialised on every load. Casting context to Activity throws if excute() was
        // given another kind of Context, and excute() turns that throw into one onFeedError plus
        // error reports.
        JadYunSdk.init(((Activity) context).getApplication(), new JadYunSdkConfig.Builder().setAppId(adInfo.getUnionInfo().getAppId()).setEnableLog(true).build());
        JadPlacementParams placementParams = new JadPlacementParams.Builder().setPlacementId(adInfo.getUnionInfo().getPositionId()).setSupportDeepLink(true).build();
        jadNativeAd = new JadNativeAd((Activity) context, placementParams, new JadListener() {
            @Override
            public void onAdLoadSuccess() {
                List<ObvaDexAdNativeData> adList = new ArrayList<>();
                for (JadMaterialData data : jadNativeAd.getDataList()) {
                    adList.add(new JdNativeAdData(context, jadNativeAd, data, newsAd, adInfo, adTag));
                }
                onLoaded(adList);
            }

            @Override
            public void onAdLoadFailed(int code, String msg) {
                onFailed(code, msg);
            }

            // Render, exposure, click and dismiss callbacks are left empty, so this loader reports
            // only load success or failure.
            @Override
            public void onAdRenderSuccess(View view) {
            }

            @Override
            public void onAdRenderFailed(int code, String message) {
            }

            @Override
            public void onAdExposure() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdDismissed() {
            }
        });
        // Loading starts only after jadNativeAd is assigned, so onAdLoadSuccess reads a field that
        // is already set.
        jadNativeAd.loadAd();
    }
}

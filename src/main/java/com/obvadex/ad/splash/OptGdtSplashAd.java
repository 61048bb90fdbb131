/*
 * Changes only where the splash of ZkSplashAd comes from. The inherited excute fills the fields
 * and then calls this load, which sends an AdRequest to ADSDK and maps each SDK callback onto the
 * parent's onFailed, onShown, onClicked or onDismissed, so listener calls and reporting stay in
 * the parent.
 */
package com.obvadex.ad.splash;

import com.obvadex.ad.sdk.api.ADSDK;
import com.obvadex.ad.sdk.api.AdError;
import com.obvadex.ad.sdk.api.AdRequest;
import com.obvadex.ad.sdk.api.listener.SplashAdListener;
import com.obvadex.ad.util.DeviceInfo;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Runs one splash request through the OPT SDK (ADSDK) for the entry at index, into the ad's view;
 * the entry's ad_from tells the SDK which platform serves it.
 */
public class OptGdtSplashAd extends ZkSplashAd {

    @Override
    protected void load() {
        // The code id is the entry's own positionId, while the union info's position id travels
        // inside the JSON ad data as adId.
        AdRequest request = new AdRequest.Builder(activity)
                .setAdData(buildRequestJson())
                .setCodeId(adInfo.getPositionId())
                .build();
        ADSDK.loadSplashAd(request, obvaDexAd.getView(), new SplashAdListener() {
            @Override
            public void onAdError(AdError adError) {
                onFailed(adError.getErrorCode(), adError.getErrorMessage());
            }

            @Override
            public void onAdShow() {
                onShown();
            }

            @Override
            public void onAdClicked() {
                onClicked();
            }

            @Override
            public void onAdDismissed() {
                onDismissed();
            }
        });
    }

    /**
     * Builds a one-element JSON array with the union app id, position id, platform, package name
     * and the page tag as requestId. If a put or getUnionInfo throws, the exception is printed and
     * the array stays empty, so the request carries "[]".
     */
    private String buildRequestJson() {
        JSONArray array = new JSONArray();
        try {
            JSONObject json = new JSONObject();
            json.put("appid", adInfo.getUnionInfo().getAppId());
            json.put("adId", adInfo.getUnionInfo().getPositionId());
            json.put("adPlatform", adInfo.getAd_from());
            json.put("pkgName", DeviceInfo.getPackageName(activity));
            json.put("requestId", pageTag);
            array.put(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return array.toString();
    }
}

/*
 * Walks the configured interstitial IDs in order until one loads. loadNext polls an ID from adIds,
 * writes it into the request and hands the request to a new loader. A failed load retries with the
 * next ID, and show and close events pass through to the caller. The caller's listener sees
 * onError only when no IDs are left.
 */
package com.dn.sdk.lib.waterfall;

import android.app.Activity;

import com.dn.sdk.bean.AdConfigBean.AdID;
import com.dn.sdk.bean.RequestInfo;
import com.dn.sdk.config.AdConfigManager;
import com.dn.sdk.constant.AdType;
import com.dn.sdk.lib.AdLoaderFactory;
import com.dn.sdk.listener.IAdListener;

import java.util.LinkedList;

/**
 * desc : 插屏广告瀑布流
 */
public final class InterstitialWaterfall {

    private final Activity activity;
    public final RequestInfo requestInfo;
    final IAdListener listener;
    /**
     * Has to be assigned before loadNext runs, and is emptied as IDs are polled.
     */
    public LinkedList<AdID> adIds;

    public InterstitialWaterfall(Activity activity, RequestInfo info, IAdListener listener) {
        this.activity = activity;
        this.requestInfo = info;
        this.listener = listener;
        this.requestInfo.adType = AdType.INTERSTITIAL;
    }

    public final void loadNext() {
        if (adIds.isEmpty()) {
            if (listener != null) {
                listener.onError("加载失败");
            }
            return;
        }

        // Example: a list of [null] (no config) polls null, so the request keeps its own ID; if
        // that load fails, the list is empty and onError fires.
        AdID adId = adIds.poll();
        AdConfigManager.fillRequestInfo(adId, requestInfo);
        requestInfo.getSdkType();
        AdLoaderFactory.getInstance().createLoader().loadInterstitial(activity, requestInfo, new IAdListener() {
            @Override
            public void onError(String reason) {
                // Drops the caller-supplied ID so the following attempt uses the configured one.
                requestInfo.usePassId = false;
                loadNext();
            }

            @Override
            public void onShow() {
                if (listener != null) {
                    listener.onShow();
                }
            }

            @Override
            public void onClose() {
                if (listener != null) {
                    listener.onClose();
                }
            }
        });

    }
}

/*
 * Loads template feed ads through a waterfall of configured IDs. load fetches a fresh ID list for
 * NEWS_FEED_TEMPLATE from AdConfigManager and starts loadWaterfall. loadWaterfall polls one ID per
 * attempt, fills the request and asks a new loader, passing expressMode along. A load error moves
 * on to the next ID, and show and close events reach the caller, whose onError is called only once
 * the list is empty.
 */
package com.dn.sdk.lib.waterfall;

import android.app.Activity;

import com.dn.sdk.bean.AdConfigBean.AdID;
import com.dn.sdk.bean.RequestInfo;
import com.dn.sdk.config.AdConfigManager;
import com.dn.sdk.constant.AdType;
import com.dn.sdk.lib.AdLoaderFactory;
import com.dn.sdk.listener.IAdListener;
import com.dn.sdk.utils.LogTagHelper;

import java.util.LinkedList;

/**
 * desc : 模板信息流瀑布流
 */
public final class NewsFeedTemplateWaterfall {

    private final Activity activity;
    final RequestInfo requestInfo;
    final IAdListener listener;
    LinkedList<AdID> adIds;

    /**
     * Passed as-is to every loadNewsFeedTemplate call; the three-argument constructor sets it to
     * false.
     */
    private boolean expressMode = false;
    public NewsFeedTemplateWaterfall(Activity activity, RequestInfo info, IAdListener listener) {
        this(activity, info, listener, false);
    }

    public NewsFeedTemplateWaterfall(Activity activity, RequestInfo info, IAdListener listener, boolean expressMode) {
        this.activity = activity;
        this.requestInfo = info;
        this.listener = listener;
        this.requestInfo.adType = AdType.NEWS_FEED_TEMPLATE;
        this.expressMode = expressMode;
    }

    public final void load() {
        // Each call replaces the list, so calling load again starts over from the first configured
        // ID.
        adIds = AdConfigManager.getInstance().getAdIds(this.requestInfo.adType);

        LogTagHelper.log("sdkLog", "");

        loadWaterfall();
    }

    final void loadWaterfall() {
        LogTagHelper.log("sdkLog", "--waterfall LoadFeedTempLate"   );

        // With no config the list holds a single null, so one attempt with the request's own ID is
        // made before this branch is reached.
        if (adIds.isEmpty()) {
            if (listener != null) {
                listener.onError("加载失败");
            }
            return;
        }

        AdID adId = adIds.poll();
        AdConfigManager.fillRequestInfo(adId, requestInfo);
        requestInfo.getSdkType();
        AdLoaderFactory.getInstance().createLoader().loadNewsFeedTemplate(activity, requestInfo, expressMode, new IAdListener() {
            @Override
            public void onError(String reason) {
                // Clearing usePassId means the retry takes its ID from the config list instead of
                // the request.
                requestInfo.usePassId = false;
                loadWaterfall();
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

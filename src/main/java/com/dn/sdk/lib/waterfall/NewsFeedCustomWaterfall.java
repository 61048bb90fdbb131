/*
 * Loads self-rendered feed ads by trying configured IDs in order. loadNext polls the next ID from
 * adIds, fills the request and asks a new loader for adCount items. Loaded items go to the
 * caller's onLoad, and each failure moves on to the next ID. The caller's onError runs only after
 * every ID has failed.
 */
package com.dn.sdk.lib.waterfall;

import android.app.Activity;

import com.dn.sdk.bean.AdConfigBean.AdID;
import com.dn.sdk.bean.RequestInfo;
import com.dn.sdk.config.AdConfigManager;
import com.dn.sdk.constant.AdType;
import com.dn.sdk.lib.AdLoaderFactory;
import com.dn.sdk.listener.IAdNewsFeedListener;
import com.dn.sdk.widget.NewsFeedItem;

import java.util.LinkedList;
import java.util.List;

/**
 * desc : 自渲染信息流瀑布流
 */
public final class NewsFeedCustomWaterfall {

    private final Activity activity;
    /**
     * Passed unchanged to every loader call in the waterfall.
     */
    int adCount;
    public final RequestInfo requestInfo;
    final IAdNewsFeedListener listener;
    /**
     * Assigned before loadNext, and emptied by poll as each ID is tried.
     */
    public LinkedList<AdID> adIds;

    public NewsFeedCustomWaterfall(Activity activity, RequestInfo info, int adCount, IAdNewsFeedListener listener) {
        this.activity = activity;
        this.requestInfo = info;
        this.listener = listener;
        this.adCount = adCount;
        this.requestInfo.adType = AdType.NEWS_FEED_CUSTOM_RENDER;
    }

    public final void loadNext() {
        if (adIds.isEmpty()) {
            if (listener != null) {
                // This listener's onError takes no reason, unlike the other waterfalls.
                listener.onError();
            }
            return;
        }

        AdID adId = adIds.poll();
        AdConfigManager.fillRequestInfo(adId, requestInfo);
        requestInfo.getSdkType();
        AdLoaderFactory.getInstance().createLoader().loadNewsFeedCustom(activity, requestInfo, adCount, new IAdNewsFeedListener() {
            @Override
            public void onLoad(List<NewsFeedItem> newsFeedItems) {
                if (listener != null) {
                    listener.onLoad(newsFeedItems);
                }
            }

            @Override
            public void onError() {
                // Turning off usePassId lets fillRequestInfo apply the next configured ID on the
                // retry.
                requestInfo.usePassId = false;
                loadNext();
            }
        });

    }
}

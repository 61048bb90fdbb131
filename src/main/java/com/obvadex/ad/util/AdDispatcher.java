package com.obvadex.ad.util;

import android.content.Context;

import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.b.global.ObvaDexDispatcher;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.ad.request.AdEventReporter;

public class AdDispatcher {

    /**
     * Forwards everything to ObvaDexDispatcher with AdEventReporter as the handler class. Any
     * Throwable is swallowed, so dispatch errors never reach the caller.
     */
    public static void dispatchAd(final Context context, String id,
                                  ObvaDexAD adInfo, NewAdInfo.DataBean channelDTO,
                                  String adSpotId, String appId, String adType, String errorCode) {
        try {
            ObvaDexDispatcher.dispatcher(AdEventReporter.class, context, id, adInfo, channelDTO, adSpotId, appId, adType, errorCode);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}

package com.obvadex.mediation.request;

import android.content.Context;

import com.obvadex.ad.util.AdDispatcher;
import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.b.main.info.ObvaDexAD;

/**
 * One step of an ad request that ObvaDexDispatcher runs: it gets its arguments through
 * excute, and reports what happens to the ad (action codes such as "rads" shown, "rade" error);
 * the networks' loaders call the report under several names.
 */
public class AdTask {
    public void excute(String name, Object args) {
    }

    /**
     * Reports an ad event: action, the request and the network entry, an error code and message,
     * the request id and extra info.
     */
    public void reportEvent(Context context, String action, ObvaDexAD ad, NewAdInfo.DataBean adInfo,
                            String code, String msg, String requestId, String extra) {
        AdDispatcher.dispatchAd(context, action, ad, adInfo, code, msg, requestId, extra);
    }

    public void reportAdEvent(Context context, String action, ObvaDexAD ad, NewAdInfo.DataBean adInfo,
                              String code, String msg, String requestId, String extra) {
        reportEvent(context, action, ad, adInfo, code, msg, requestId, extra);
    }

    public void report(Context context, String action, ObvaDexAD ad, NewAdInfo.DataBean adInfo,
                       String code, String msg, String requestId, String extra) {
        reportEvent(context, action, ad, adInfo, code, msg, requestId, extra);
    }

    public void sendEventMessage(Context context, String action, ObvaDexAD ad, NewAdInfo.DataBean adInfo,
                                 String code, String msg, String requestId, String extra) {
        reportEvent(context, action, ad, adInfo, code, msg, requestId, extra);
    }
}

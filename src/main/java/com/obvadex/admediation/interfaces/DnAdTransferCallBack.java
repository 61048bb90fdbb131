/*
 * Interstitial and template loaders call their method with the whole entry list and the index that
 * failed. The feed and template-express methods carry a success object or an error count instead.
 * Some variants also carry a listener and a DnAdNative.
 */
package com.obvadex.admediation.interfaces;

import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.b.main.info.ObvaDexAdNativeData;
import com.obvadex.b.main.info.ObvaDexNativeExpressAd;
import com.obvadex.b.start.DnAdNative;
import com.obvadex.sdk.main.ObvaDexAdNative;

import java.util.List;

/**
 * How a network's loader hands a failure back to the mediation, which moves on to the next
 * network of the answer (position is the failed one), and how feed loaders count results.
 */
public interface DnAdTransferCallBack {
    void onErrorSplash(List<NewAdInfo.DataBean> data, int position, int errorCode, String errMsg, String requestID, String advNo);

    /**
     * TtInterstitialAd passes its error message as extInfo, its channel as requestID and the
     * request's position id as advNo.
     */
    void onErrorInterstitial(List<NewAdInfo.DataBean> data, int position, int errorCode, String extInfo, String requestID, String advNo);

    void onErrorRewardVideo(List<NewAdInfo.DataBean> data, int position, int errorCode, String errMsg, String requestID, String advNo);

    void onErrorRewardVideoCache(List<NewAdInfo.DataBean> data, int position, int errorCode, String errMsg, String requestID, String advNo,
                                 ObvaDexAdNative.RewardVideoAdCacheListener adListener, DnAdNative dnAdNative);

    void onErrorDrawFeed(List<NewAdInfo.DataBean> data, int position, int errorCode, String errMsg, String requestID, String advNo,
                         ObvaDexAdNative.DrawFeedAdListener listener);

    void onErrorFullScreen(List<NewAdInfo.DataBean> data, int position, int errorCode, String errMsg, String requestID, String advNo,
                           ObvaDexAdNative.FullSreenVideoListener listener, DnAdNative dnAdNative);

    void onErrorBanner(List<NewAdInfo.DataBean> data, int position, int errorCode, String errMsg, String requestID, String advNo);

    /**
     * No error code is passed here. TtTemplateAd keeps the code for its own report and sends its
     * report tag as requestID.
     */
    void onErrorTemplate(List<NewAdInfo.DataBean> data, int position, String errMsg, String requestID, String advNo);

    void onFeedScuccess(ObvaDexAdNativeData data);

    void onFeedError(int errorCount, String extInfo);

    void onTemplateExpressScuccess(ObvaDexNativeExpressAd data);

    void onTemplateExpressError(int errorCount, String extInfo);
}

package com.obvadex.ads.template;

import android.app.Activity;
import android.view.View;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.interfaces.DnAdTransferCallBack;
import com.obvadex.mediation.request.AdTask;
import com.obvadex.ad.util.KsInitializer;
import com.obvadex.ad.util.LogFileWriter;
import com.obvadex.ad.util.Logger;
import com.obvadex.ad.util.StorageUtils;
import com.obvadex.sdk.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads one feed template through Kuaishou's feed ads for the entry of adInfoList picked by
 * adIndex. It forwards the rendered view and the show and click events to templateListener and
 * reports each one through reportEvent. If the request or render fails, it passes the list and
 * index back through transferCallBack.onErrorTemplate.
 */
public class KsTemplateAd extends AdTask {
    private NewAdInfo.DataBean adInfo;
    private ObvaDexAD obvaDexAd;
    private Activity activity;
    private List<NewAdInfo.DataBean> adInfoList;
    private DnAdTransferCallBack transferCallBack;
    private int adIndex = 0;
    private String reportTag;
    private String extraInfo;
    private ObvaDexAdNative.ObvaDexTemplateListener templateListener;

    @Override
    public void excute(String adPlatId, Object ext) {
        try {
            Logger.logDebug("excute KSTemplate:" + System.currentTimeMillis());
            // ext holds: activity, ad config, ad list, transfer callback, index, template listener, report tag
            Object[] exts = (Object[]) ext;
            activity = (Activity) exts[0];
            obvaDexAd = (ObvaDexAD) exts[1];
            adInfoList = (List<NewAdInfo.DataBean>) exts[2];
            transferCallBack = (DnAdTransferCallBack) exts[3];
            adIndex = (int) exts[4];
            templateListener = (ObvaDexAdNative.ObvaDexTemplateListener) exts[5];
            reportTag = (String) exts[6];
            adInfo = adInfoList.get(adIndex);
            extraInfo = adInfo.getExtra_info();

            if (!KsInitializer.getInstance().initialized) {
                KsInitializer.getInstance().init(activity, adInfo.getUnionInfo().getAppId());
            }
            KsScene scene = new KsScene.Builder(Long.parseLong(adInfo.getUnionInfo().getPositionId())).adNum(1).build();
            KsAdSDK.getLoadManager().loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {
                @Override
                public void onError(int code, String msg) {
                    Logger.logError("KS temp 广告请求失败！ code is：" + code + "  msg: " + msg);
                    onFailed("" + code, msg);
                }

                @Override
                public void onFeedAdLoad(List<KsFeedAd> ads) {
                    if (ads == null || ads.isEmpty()) {
                        onFailed("100017", "no ad");
                        return;
                    }
                    // Only the first returned ad is shown.
                    KsFeedAd ad = ads.get(0);
                    ad.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            if (templateListener != null) {
                                templateListener.onADClicked();
                            }
                            report("ckads", "", "");
                        }

                        @Override
                        public void onAdShow() {
                            if (templateListener != null) {
                                templateListener.onADExposure();
                            }
                            report("exads", "", "");
                        }

                        @Override
                        public void onDislikeClicked() {
                            if (templateListener != null) {
                                templateListener.onAdClose();
                            }
                            report("adclose", "", "");
                        }
                    });
                    List<View> viewList = new ArrayList<>();
                    viewList.add(ad.getFeedView(activity));
                    if (templateListener != null) {
                        templateListener.onADLoaded(viewList);
                    }
                    report("rads", "", "");
                }
            });
            report("radac", "", "");
        } catch (Throwable e) {
            e.printStackTrace();
            onFailed("100049", StorageUtils.getStackTraceString(e));
        }
    }

    private void onFailed(String code, String message) {
        try {
            if (transferCallBack != null) {
                transferCallBack.onErrorTemplate(adInfoList, adIndex, message, reportTag, obvaDexAd.getPositionid());
            }
        } catch (Throwable error) {
            error.printStackTrace();
        }
        report("rade", code, message);
    }

    private void report(String action, String code, String message) {
        reportEvent(activity, action, obvaDexAd, adInfo, code, message, reportTag, extraInfo);
        if (obvaDexAd != null) {
            LogFileWriter.logEvent("BI上报:快手信息流模板", reportTag, obvaDexAd.getPositionid(), action, message);
        }
    }
}

package com.obvadex.ads.template;

import android.app.Activity;
import android.view.View;

import com.jd.ad.sdk.JadYunSdk;
import com.jd.ad.sdk.JadYunSdkConfig;
import com.jd.ad.sdk.imp.JadListener;
import com.jd.ad.sdk.imp.feed.FeedAd;
import com.jd.ad.sdk.work.JadPlacementParams;
import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.interfaces.DnAdTransferCallBack;
import com.obvadex.mediation.request.AdTask;
import com.obvadex.ad.util.LogFileWriter;
import com.obvadex.ad.util.Logger;
import com.obvadex.ad.util.StorageUtils;
import com.obvadex.sdk.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads one feed template through JD's feed ads for the entry of adInfoList picked by
 * adIndex. It forwards the rendered view and the show and click events to templateListener and
 * reports each one through reportEvent. If the request or render fails, it passes the list and
 * index back through transferCallBack.onErrorTemplate.
 */
public class JdTemplateAd extends AdTask {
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
            Logger.logDebug("excute JDTemplate:" + System.currentTimeMillis());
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

            JadYunSdk.init(activity.getApplication(), new JadYunSdkConfig.Builder().setAppId(adInfo.getUnionInfo().getAppId()).setEnableLog(true).build());
            JadPlacementParams params = new JadPlacementParams.Builder()
                    .setPlacementId(adInfo.getUnionInfo().getPositionId())
                    .setSize((int) obvaDexAd.getExpressViewWidth(), (int) obvaDexAd.getExpressViewHeight())
                    .setSupportDeepLink(true)
                    .setCloseHide(false)
                    .build();
            new FeedAd(activity, params, new JadListener() {
                @Override
                public void onAdLoadSuccess() {
                    Logger.logDebug("JD temp onAdLoadSuccess");
                }

                @Override
                public void onAdLoadFailed(int code, String message) {
                    Logger.logError("JD temp 广告请求失败！ code is：" + code + "  msg: " + message);
                    onFailed("" + code, message);
                }

                @Override
                public void onAdRenderSuccess(View view) {
                    List<View> viewList = new ArrayList<>();
                    viewList.add(view);
                    if (templateListener != null) {
                        templateListener.onADLoaded(viewList);
                    }
                    report("rads", "", "");
                }

                @Override
                public void onAdRenderFailed(int code, String message) {
                    onFailed("100017", message);
                }

                @Override
                public void onAdExposure() {
                    if (templateListener != null) {
                        templateListener.onADExposure();
                    }
                    report("exads", "", "");
                }

                @Override
                public void onAdClicked() {
                    if (templateListener != null) {
                        templateListener.onADClicked();
                    }
                    report("ckads", "", "");
                }

                @Override
                public void onAdDismissed() {
                    if (templateListener != null) {
                        templateListener.onAdClose();
                    }
                    report("adclose", "", "");
                }
            }).loadAd();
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
            LogFileWriter.logEvent("BI上报:京东信息流模板", reportTag, obvaDexAd.getPositionid(), action, message);
        }
    }
}

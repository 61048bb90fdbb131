/*
 * Loads express template ads through the TTAdNative SDK for one mediation request and reports them
 * back through DnAdTransferCallBack. excute unpacks the request array into fields, then
 * initializes the SDK. If the SDK is already running under a different app id than the request's,
 * it resets the SDK first. It then calls loadTemplateAd, which reads those same fields, so excute
 * must fill them first. Each loaded ad is wrapped and passed to the callback one at a time, and
 * shortfalls and failures come back as error callbacks counted in ads. The load start, success and
 * failure each send a reportEvent plus a LogFileWriter line.
 */
package com.obvadex.ad.template;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.interfaces.DnAdTransferCallBack;
import com.obvadex.b.global.DnGlobal;
import com.obvadex.sdk.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.b.main.info.ObvaDexNativeExpressAd;
import com.obvadex.ad.util.AdInitHelper;
import com.obvadex.ad.util.AdSdkHelper;
import com.obvadex.ad.util.LogFileWriter;
import com.obvadex.ad.util.Logger;
import com.obvadex.ad.util.StorageUtils;
import com.obvadex.mediation.request.AdTask;

import java.util.ArrayList;
import java.util.List;

/**
 * 模板广告
 */

public class CsjTemplateLoader extends AdTask {
    /**
     * Created anew on each loadTemplateAd call from the shared ad manager, bound to the request's
     * activity.
     */
    private TTAdNative adNative;
    private DnAdTransferCallBack callBack;
    private ObvaDexAdNative.ObvaDexExpressTemplateListener templateListener;
    //穿山甲
    private AdSlot adSlot;
    //广告的位置ID
    private String positionId;
    private String appId;
    private String sceneId;
    private int slotType = 0;
    private int adCount;
    private int remainingCount;//需要返回的剩余广告数量;
    private String extraInfo;
    private Activity activity;
    private ObvaDexAD ad;
    private NewAdInfo.DataBean adInfo;
    /**
     * Raw request array; only read while excute unpacks it into the fields above.
     */
    private Object[] params;

    /**
     * Expects params to be an Object[] laid out as: 0 Activity, 1 ObvaDexAD, 2 NewAdInfo.DataBean,
     * 3 DnAdTransferCallBack, 4 slot type, 5 template listener, 6 scene id, 7 requested ad count.
     * A short array or a wrong type throws and lands in the catch below.
     */
    @Override
    public void excute(final String adSource, Object ob) {
        try {
            Logger.logDebug("excute: TT Template:" + System.currentTimeMillis());
            params = (Object[]) ob;
            activity = (Activity) params[0];
            ad = (ObvaDexAD) params[1];
            adInfo = (NewAdInfo.DataBean) params[2];
            callBack = (DnAdTransferCallBack) params[3];
            slotType = (int) params[4];
            templateListener = (ObvaDexAdNative.ObvaDexExpressTemplateListener) params[5];
            sceneId = (String) params[6];
            adCount = (int) params[7];
            extraInfo = adInfo.getExtra_info();
            positionId = adInfo.getUnionInfo().getPositionId();
            Logger.logDebugWithFlag(true, "TT appid:" + adInfo.getUnionInfo().getAppId());
            Logger.logDebugWithFlag(true, "TT position:" + adInfo.getUnionInfo().getPositionId());
            //检测是否是初始化穿山甲了,避免Appid不一致的情况出现
            appId = AdSdkHelper.getAppId();
            Logger.logDebugWithFlag(true, "当前App正在使用穿山甲的的appID:" + appId);
            // Both branches end by calling initTtSdk and then loadTemplateAd. The only difference
            // is that this branch first calls reinitSdk when the request's app id is non-empty and
            // differs from the running one; an empty request app id skips that comparison.
            if (!TextUtils.isEmpty(appId)) {
                if (!TextUtils.isEmpty(adInfo.getUnionInfo().getAppId())) {
                    if (!adInfo.getUnionInfo().getAppId().equals(appId)) {
                        Logger.logDebugWithFlag(true, "当前的appId和运行中的Appid不一致，所以重新执行以下穿山甲的初始化方法:");
                        AdSdkHelper.reinitSdk();
                        Logger.logDebugWithFlag(true, "重置当前App的初始化方法");
                    }
                }
                //初始化SDK
                if (adInfo.getDownload_tip() == 0) {
                    AdInitHelper.initTtSdk(activity, adInfo.getUnionInfo().getAppId(), false);
                } else {
                    AdInitHelper.initTtSdk(activity, adInfo.getUnionInfo().getAppId(), true);
                }
                Logger.logDebugWithFlag(true, "重新初始化，开屏显示广告");
                loadTemplateAd();
            } else {
                Logger.logDebugWithFlag(true, "没有初始化，延迟加载穿山甲初始化了广告!");
                if (adInfo.getDownload_tip() == 0) {
                    AdInitHelper.initTtSdk(activity, adInfo.getUnionInfo().getAppId(), false);
                } else {
                    AdInitHelper.initTtSdk(activity, adInfo.getUnionInfo().getAppId(), true);
                }

                Logger.logDebugWithFlag(true, "SDK没有初始化CSJ,则初始化，开屏显示广告!");
                loadTemplateAd();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            String stackTraceString = StorageUtils.getStackTraceString(throwable);
            Logger.logWarning("TTTemolate:" + stackTraceString);
            // The callback runs in its own try so that a throwing callback still lets both
            // reportEvent calls run.
            try {
                if (callBack != null) {
                    callBack.onTemplateExpressError(adCount, "CSJ Template Exception");
                }

            } catch (Throwable e) {
                e.printStackTrace();
            }
            // activity, ad and adInfo can still be null here if the throw happened before they
            // were assigned.
            reportEvent(activity, "rade", ad, adInfo, "100050", stackTraceString, sceneId, extraInfo);
            reportEvent(activity, "adep", null, null, "100050", stackTraceString, sceneId, extraInfo);
            if (ad != null) {
                LogFileWriter.logEvent("BI上报:头条信息流模板异常", sceneId, ad.getPositionid(), "rade", "");
            }
        }
    }

    private void loadTemplateAd() {
        adNative = AdInitHelper.getTtAdManager().createAdNative(activity);
        // The express size comes from the ObvaDexAD request. The image size is always 640x320.
        adSlot = new AdSlot.Builder()
                .setCodeId(positionId)
                .setAdCount(adCount)
                .setExpressViewAcceptedSize(ad.getExpressViewWidth(), ad.getExpressViewHeight())
                .setSupportDeepLink(DnGlobal.getInstance().supportDeepLink)
                .setImageAcceptedSize(640, 320)
                .build();
        // The listener runs after the load call returns and reads the loader's fields at that
        // time, so they must not be reassigned while a load is pending.
        adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String msg) {
                Logger.logError("TT error：" + msg);
                if (callBack != null) {
                    // A load error fails the whole requested adCount in one callback and is
                    // reported as rade with the SDK's own error code.
                    callBack.onTemplateExpressError(adCount, msg);
                }
                reportEvent(activity, "rade", ad, adInfo, code + "", msg + "", sceneId, extraInfo);
                if (ad != null) {
                    LogFileWriter.logEvent("BI上报:头条信息流模板失败", sceneId, ad.getPositionid(), "rade", "失败信息：" + msg);
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                Logger.logDebug("TT template list:" + ads.size());

                // An empty list reaches callBack as an error.
                if (ads.size() > 0) {
                    // Example: adCount 3 and two ads returned gives remainingCount 1, so one
                    // single-ad error follows the two successes. If more ads come back than were
                    // asked for, the value is negative and the padding loop is skipped.
                    remainingCount = adCount - ads.size();
                    List<CsjNativeExpressAdWrapper> list = new ArrayList<>();
                    for (TTNativeExpressAd item : ads) {
                        CsjNativeExpressAdWrapper temp = new CsjNativeExpressAdWrapper(activity, item, ad, adInfo, sceneId);
                        list.add(temp);
                    }
                    // All wrappers are built before the first success callback fires, so a wrapper
                    // constructor that throws stops the loop before any ad is delivered.
                    for (ObvaDexNativeExpressAd item : list) {
                        if (callBack != null) {
                            callBack.onTemplateExpressScuccess(item);
                        }
                    }
                    //上报成功
                    reportEvent(activity, "rads", ad, adInfo, "", "", sceneId, extraInfo);
                    if (ad != null) {
                        LogFileWriter.logEvent("BI上报：穿山甲信息流模板2", sceneId, ad.getPositionid(), "rads", "");
                    }
                    //需要返回的广告数量本身大于返回的广告数量,则需要返回剩余的广告数量
                    if (remainingCount > 0) {
                        // Each missing ad is reported as its own error with a count of 1, so
                        // successes plus errors add up to adCount.
                        for (int i = 0; i < remainingCount; i++) {
                            if (callBack != null) {
                                callBack.onTemplateExpressError(1, "KS NO AD");
                            }
                        }
                    }
                } else if (callBack != null) {
                    callBack.onTemplateExpressError(adCount, "CSJ NO AD");
                }
            }
        });
        // radac is sent as soon as loadNativeExpressAd returns, before any listener result.
        reportEvent(activity, "radac", ad, adInfo, "", "", sceneId, extraInfo);
        if (ad != null) {
            LogFileWriter.logEvent("BI上报:头条信息流模板", sceneId, ad.getPositionid(), "radac", "");
        }
    }


}

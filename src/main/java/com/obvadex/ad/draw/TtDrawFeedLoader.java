/*
 * Loads express draw-feed ads from the SDK set up by AdInitHelper for one entry of a channel list,
 * as an AdTask. excute unpacks its argument array, picks the entry at index, initialises the SDK
 * with that entry's app id and requests ads sized and counted from the ObvaDexAD. Failures go to
 * transferCallBack with the list and index; success wraps each ad in a TtExpressDrawFeedAd and
 * hands the list to feedListener. Each outcome is also reported through reportEvent and
 * LogFileWriter, and any exception thrown while setting up ends in a catch that notifies
 * feedListener and reports "rade" and "adep".
 */
package com.obvadex.ad.draw;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.interfaces.DnAdTransferCallBack;
import com.obvadex.mediation.request.AdTask;
import com.obvadex.ad.util.AdInitHelper;
import com.obvadex.ad.util.LogFileWriter;
import com.obvadex.ad.util.Logger;
import com.obvadex.ad.util.StorageUtils;
import com.obvadex.sdk.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.b.main.info.ObvaDexExpressDrawFeedAd;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能： 穿山甲渠道DrawFeed拉取
 */
public class TtDrawFeedLoader extends AdTask {

    /**
     * Each excute call overwrites these fields and the load listener reads them when it fires, so
     * one instance should carry one request at a time.
     */
    private TTAdNative ttAdNative;
    /**
     * Channel list; index selects the entry used as dataBean.
     */
    private List<NewAdInfo.DataBean> dataList;
    private int index;
    private Activity activity;
    private Object[] args;
    private ObvaDexAD obvaDexAd;
    private ObvaDexAdNative.DrawFeedAdListener feedListener;
    private NewAdInfo.DataBean dataBean;
    private DnAdTransferCallBack transferCallBack;
    private String reportKey;
    private String extraInfo;

    @Override
    public void excute(String type, Object ad) {
        // 开始拉取头条Draw流广告
        Logger.logDebug("excute: TTDrawFeed:" + System.currentTimeMillis());
        try {
            // ad must be an Object[] of at least seven entries in this order: Activity, ObvaDexAD,
            // channel list, DrawFeedAdListener, Integer index, transfer callback, report key. A
            // wrong type or a shorter array throws and ends in the catch below.
            args = (Object[]) ad;
            this.activity = (Activity) args[0];
            this.obvaDexAd = (ObvaDexAD) args[1];
            dataList = (List<NewAdInfo.DataBean>) args[2];
            feedListener = (ObvaDexAdNative.DrawFeedAdListener) args[3];
            // The Integer is unboxed, so a null entry throws here and ends in the catch.
            index = (int) args[4];
            transferCallBack = (DnAdTransferCallBack) args[5];
            reportKey = (String) args[6];
            // An index outside the list throws IndexOutOfBoundsException into the catch, with
            // dataBean still holding any earlier value.
            dataBean = dataList.get(index);
            extraInfo = dataBean.getExtra_info();
            // download_tip 0 passes false to initTtSdk; any other value passes true.
            if (dataBean.getDownload_tip() == 0) {
                //初始化穿山甲SDK
                AdInitHelper.initTtSdk(activity, dataBean.getUnionInfo().getAppId(), false);
            } else {
                //初始化穿山甲SDK
                AdInitHelper.initTtSdk(activity, dataBean.getUnionInfo().getAppId(), true);
            }
            //二、创建TTAdNative对象
            ttAdNative = AdInitHelper.getTtAdManager().createAdNative(activity);
            Logger.logDebug("width:" + obvaDexAd.getExpressViewWidth() + "height:" + obvaDexAd.getExpressViewHeight());
            // Express size values are cast to int, dropping any fraction (e.g. 360.7 becomes 360);
            // the ad count comes from ObvaDexAD.
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(dataBean.getUnionInfo().getPositionId()) //穿山甲广告位id
                    .setSupportDeepLink(true)
                    .setExpressViewAcceptedSize((int) obvaDexAd.getExpressViewWidth(), (int) obvaDexAd.getExpressViewHeight()) //期望模板广告view的size
                    .setAdCount(obvaDexAd.getCount()) //请求广告数量
                    .build();

            //三、调用feed广告请求接口
            ttAdNative.loadExpressDrawFeedAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int errorCode, String errorMsg) {
                    Logger.logDebug("TT DrawFeed 获取失败：" + errorMsg);
                    if (transferCallBack != null) {
                        // The whole list, index and position id go to the transfer callback; with
                        // no transfer callback, feedListener is not told of the error.
                        transferCallBack.onErrorDrawFeed(dataList, index, errorCode, errorMsg, reportKey,
                                obvaDexAd.getPositionid(), feedListener);
                    }
                    // Failure is reported as "rade" with the SDK's code and message.
                    reportEvent(activity, "rade", obvaDexAd, dataBean,
                            errorCode + "", errorMsg,
                            reportKey, extraInfo);
                    if (obvaDexAd != null) {
                        LogFileWriter.logEvent("BI上报：头条draw流回调失败", reportKey, obvaDexAd.getPositionid(),
                                "rade", "错误信息：" + errorMsg);
                    }
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                    // A null or empty list is handled like an error, with the fixed code 100017.
                    if (ads == null || ads.isEmpty()) {
                        Logger.logDebug("TT DrawFeed ad is null：");
                        if (transferCallBack != null) {
                            transferCallBack.onErrorDrawFeed(dataList, index, 100017, "100017",
                                    reportKey, obvaDexAd.getPositionid(), feedListener);
                        }
                        reportEvent(activity, "rade", obvaDexAd, dataBean,
                                100017 + "", "头条list返回为null",
                                reportKey, extraInfo);
                        if (obvaDexAd != null) {
                            LogFileWriter.logEvent("BI上报：头条draw流回调失败", reportKey, obvaDexAd.getPositionid(),
                                    "rade", "头条返回数据为空");
                        }
                        // Returns so the empty case never reaches feedListener.
                        return;
                    }
                    Logger.logDebug("TT DrawFeed 获取成功：" + ads.size());
                    List<ObvaDexExpressDrawFeedAd> listAd = new ArrayList<>();
                    for (TTNativeExpressAd ad :
                            ads) {
                        // Each SDK ad is wrapped with the activity, ObvaDexAD, dataBean and
                        // reportKey, keeping the SDK's order.
                        ObvaDexExpressDrawFeedAd ttDrawFeedAd = new TtExpressDrawFeedAd(activity, ad, obvaDexAd,
                                dataBean, reportKey);
                        listAd.add(ttDrawFeedAd);
                    }
                    // feedListener must be set here; it receives the wrapped list together with
                    // the constant 3.
                    feedListener.onDrawFeedAdLoad(listAd, 3);
                    // Success is reported as "rads" only after feedListener has returned.
                    reportEvent(activity, "rads", obvaDexAd, dataBean,
                            "", "",
                            reportKey, extraInfo);
                    if (obvaDexAd != null) {
                        LogFileWriter.logEvent("BI上报：头条draw流", reportKey, obvaDexAd.getPositionid(),
                                "rads", "");
                    }
                }
            });

            // "radac" is reported once the request call returns, whatever its later outcome.
            reportEvent(activity, "radac", obvaDexAd, dataBean,
                    "", "", reportKey, extraInfo);
            if (obvaDexAd != null) {
                LogFileWriter.logEvent("BI上报：头条draw流", reportKey, obvaDexAd.getPositionid(), "radac", "");
            }
        } catch (Throwable e) {
            e.printStackTrace();
            String stack = StorageUtils.getStackTraceString(e);
            Logger.logWarning("TT Draw流:" + stack);
            // feedListener is null if the throw came before args[3] was read; with five-entry
            // args, args[5] throws after it is set, so onError(100017) is sent.
            if (feedListener != null) {
                feedListener.onError(100017, stack);
            }
            // Two reports share code 100065 and the stack text: one tied to the ad and dataBean,
            // the "adep" one with both null.
            reportEvent(activity, "rade", obvaDexAd, dataBean,
                    "100065", stack, reportKey, extraInfo);
            reportEvent(activity, "adep", null, null,
                    "100065", stack, reportKey, extraInfo);
            if (obvaDexAd != null) {
                LogFileWriter.logEvent("BI上报：头条draw流异常", reportKey, obvaDexAd.getPositionid(), "rade", "异常信息：" + stack);
            }
        }
    }
}

/*
 * Sends one ad request per call to an aggregation server and routes the server's answer to the
 * matching ad listener. excute reads the Context, ad settings and listener from the argument array
 * and derives the ad type, load mode and size from the listener type. It then posts requestAd to
 * the main handler, which builds the JSON request and sends it with this object as the HTTP
 * callback. onSuccess parses the reply, dispatches it to AdDispatchCallback and stores it per
 * listener. onError with a `what` of 400 or more rebuilds a request from stored values, and the
 * needFallback flag carries the direct-ad check from dropDirectAds into that decision.
 */
package com.obvadex.ad.request;

import android.content.Context;
import android.text.TextUtils;

import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.interfaces.DnHttpServerCallBack;
import com.obvadex.b.global.ObvaDexDispatcher;
import com.obvadex.sdk.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.b.start.DnAdNative;
import com.obvadex.mediation.config.AppListManager;
import com.obvadex.mediation.request.AdRequestBuilder;
import com.obvadex.ad.util.AppUtils;
import com.obvadex.ad.util.Base64Encoder;
import com.obvadex.ad.util.DeviceInfo;
import com.obvadex.ad.util.JsonFormatter;
import com.obvadex.ad.util.LogFileWriter;
import com.obvadex.ad.util.Logger;
import com.obvadex.ad.util.RewardReporter;
import com.obvadex.ad.util.AdDataStore;
import com.obvadex.ad.util.StorageUtils;

/**
 * Holds the state of one request: excute fills the fields, requestAd reads them, and the two HTTP
 * callbacks read them again when the server answers.
 */
public class AdResponseHandler extends AdRequestBuilder implements DnHttpServerCallBack {
    /**
     * Settings passed in by the caller. It is used for size, the request body, and the position id
     * in every log and report.
     */
    private ObvaDexAD ad;

    private Context context;

    /**
     * Pixel size sent in the request. It stays 0 unless the splash, banner, template or
     * express-template branch sets it.
     */
    private int width = 0;
    private int height = 0;
    /**
     * Id made fresh by each requestAd call and used as the log id of the "radfac" report. onError
     * and onSuccess also use it for their "adep" reports.
     */
    private String requestId;

    /**
     * JSON body of the last request, kept so the same string that was logged is the one sent.
     */
    private String clientParams = "";
    /**
     * Set only by dropDirectAds when the stored list's only entry has ad_from 0. onError reads it
     * and clears it, so it never carries over to a later error.
     */
    private boolean needFallback = false;
    /**
     * The caller's argument array, passed on unchanged to RewardReporter.sendRequest. Slot 2 is
     * read as the listener throughout.
     */
    private Object[] callbackArgs;

    /**
     * Ad type code as listed in requestAd's javadoc. A listener of none of the handled types
     * leaves it, and loadMode, at the previous value, which is 0 on a new instance, and the
     * request is still sent.
     */
    private int adType;
    private int loadMode;

    /**
     * Set only for the reward-video cache and full-screen video listeners. onSuccess passes it as
     * the sixth dispatch element, so it is null for other listeners.
     */
    private DnAdNative nativeAd;

    /**
     * Listener checks run in the order written, so an object that implements several listener
     * interfaces takes the first match. Any failure while casting or reading the arguments is
     * reported as an "adep" event with code "100029" and nothing is requested.
     */
    @Override
    public void excute(String param, Object args) {
        try {
            // args must be an Object[] of [Context, ObvaDexAD, listener], plus a DnAdNative at
            // index 3 for the reward-video cache and full-screen video listeners.
            callbackArgs = (Object[]) args;
            context = (Context) callbackArgs[0];

            ad = (ObvaDexAD) callbackArgs[1];
            // For a splash ad the container's measured size is used. When the view is not yet laid
            // out, a measured 0 falls back to the screen. For example, 0x0 on a 1080x2340 display
            // sends width 1080 and height 2340.
            if (callbackArgs[2] instanceof ObvaDexAdNative.SplashListener) {
                // Without a container there is no size to measure. The method returns before any
                // request is posted, and the listener gets no callback.
                if (ad.getView() == null) {
                    Logger.logDebug("开屏传入的容器不能为null");
                    return;
                }
                this.height = ad.getView().getMeasuredHeight();
                this.width = ad.getView().getMeasuredWidth();

                if (height == 0)
                    this.height = context.getResources().getDisplayMetrics().heightPixels;
                if (width == 0)
                    this.width = context.getResources().getDisplayMetrics().widthPixels;

                adType = 1;
                loadMode = 2;
                Logger.logDebugWithFlag(true, "splahs ad width and height:" + width + "*" + height);
            } else if (callbackArgs[2] instanceof ObvaDexAdNative.ObvaDexNativesListener) {
                adType = 2;
                loadMode = 1;

            } else if (callbackArgs[2] instanceof ObvaDexAdNative.ObvadexInterstitialADListener) {
                adType = 4;
                loadMode = 2;
            } else if (callbackArgs[2] instanceof ObvaDexAdNative.ObvaDexBannerADListener) {
                adType = 3;
                loadMode = 2;
                // Banner and template sizes come from the express view size the caller set,
                // truncated from float to int, so 320.9 is sent as 320.
                this.height = (int) ad.getExpressViewHeight();
                this.width = (int) ad.getExpressViewWidth();
            } else if (callbackArgs[2] instanceof ObvaDexAdNative.ObvaDexTemplateListener) {
                adType = 2;
                loadMode = 2;
                this.height = (int) ad.getExpressViewHeight();
                this.width = (int) ad.getExpressViewWidth();
            } else if (callbackArgs[2] instanceof ObvaDexAdNative.ObvaDexExpressTemplateListener) {
                adType = 2;
                loadMode = 2;
                this.height = (int) ad.getExpressViewHeight();
                this.width = (int) ad.getExpressViewWidth();

            } else if (callbackArgs[2] instanceof ObvaDexAdNative.RewardVideoAdListener) {
                //加载激励视频广告
                adType = 11;
                loadMode = 2;

            } else if (callbackArgs[2] instanceof ObvaDexAdNative.RewardVideoAdCacheListener) {
                //加载缓存激励视频
                adType = 11;
                loadMode = 2;
                // Slot 3 is read only for this listener and the full-screen listener, so only they
                // need a four-element array.
                nativeAd = (DnAdNative) callbackArgs[3];
            } else if (callbackArgs[2] instanceof ObvaDexAdNative.DrawFeedAdListener) {
                //Draw信息流
                adType = 12;
                loadMode = 2;

            } else if (callbackArgs[2] instanceof ObvaDexAdNative.FullSreenVideoListener) {
                //全屏视频广告
                adType = 13;
                loadMode = 2;
                nativeAd = (DnAdNative) callbackArgs[3];
            }

            // requestAd runs later on the main thread through AppListManager's handler. This
            // try/catch covers only the argument parsing and the post, not requestAd itself.
            AppListManager.getInstance().mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    requestAd(adType, loadMode);
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
            // The full stack trace is sent as the reason, so the report shows where parsing of the
            // arguments failed.
            String reason = StorageUtils.getStackTraceString(e);
            reportEvent(context, "adep", null, null, "100029", reason, requestId, "");
            Logger.logError("Call Method happen error:" + reason);
        }

    }

    /**
     * The Object[] parameter named requestId is the callback array; its slot 2 picks the listener.
     * This is different from the String field of the same name, which is used only in the catch
     * below.
     */
    @Override
    public void onError(String error, int code, int what, Object[] requestId, String logId) {
        super.onError(error, code, what, requestId, logId);
        // Kept in its own try so a failure in file logging cannot stop the fallback below.
        try {
            LogFileWriter.logEvent("BI上报：", logId, ad.getPositionid(), "radfe", "服务器请求失败：" + error);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        try {
            // Only a `what` of 400 or more tries the stored fallback. Any lower value goes
            // straight to the listener as an error.
            if (what >= 400) {
                NewAdInfo newAdInfo = null;
                ObvaDexAD newAD = null;

                // 请求失败时使用本地缓存的上一次广告配置兜底
                if (requestId[2] instanceof ObvaDexAdNative.SplashListener) {
                    // An empty stored string means no earlier reply is cached for this listener
                    // type. Then newAdInfo stays null, and the error path below is taken.
                    if (!"".equals(AdDataStore.get(context, "splashListenerNewAdInfo", ""))) {
                        newAdInfo = AdDataStore.parseAdInfo(AdDataStore.get(context, "splashListenerNewAdInfo", ""));

                        // This can replace entry 0 in place or set needFallback. It must run
                        // before the decision below, which reads the flag.
                        dropDirectAds(newAdInfo);
                        // The fallback settings come from stored values, except the splash
                        // container, which is taken from the current request because a View cannot
                        // be stored.
                        newAD = new ObvaDexAD.Builder().
                                setPositionid(AdDataStore.get(context, "splashListenerObvaDexADPositionId", "")).
                                setAppid(AdDataStore.get(context, "splashListenerObvaDexADAppId", "")).
                                setView(ad.getView()).
                                setExtendExtra(AdDataStore.get(context, "splashListenerObvaDexExtraData", ""))
                                .build();
                    }

                } else if (requestId[2] instanceof ObvaDexAdNative.ObvaDexNativesListener) {
                    if (!"".equals(AdDataStore.get(context, "obvaDexNativesListenerNewAdInfo", ""))) {
                        newAdInfo = AdDataStore.parseAdInfo(AdDataStore.get(context, "obvaDexNativesListenerNewAdInfo", ""));

                        dropDirectAds(newAdInfo);
                        newAD = new ObvaDexAD.Builder().
                                setPositionid(AdDataStore.get(context, "obvaDexNativesListenerPositionId", "")).
                                setAdCount(AdDataStore.get(context, "obvaDexNativesListenerCount", 1)).
                                setAppid(AdDataStore.get(context, "obvaDexNativesListenerAppId", "")).
                                setExtendExtra(AdDataStore.get(context, "obvaDexNativesListenerExtraData", ""))
                                .build();
                    }

                } else if (requestId[2] instanceof ObvaDexAdNative.ObvadexInterstitialADListener) {
                    if (!"".equals(AdDataStore.get(context, "obvadexInterstitialNewAdInfo", ""))) {
                        newAdInfo = AdDataStore.parseAdInfo(AdDataStore.get(context, "obvadexInterstitialNewAdInfo", ""));

                        dropDirectAds(newAdInfo);
                        newAD = new ObvaDexAD.Builder().
                                setPositionid(AdDataStore.get(context, "obvadexInterstitialPositionId", "")).
                                setAppid(AdDataStore.get(context, "obvadexInterstitialAppId", "")).
                                setExpressViewHeight(AdDataStore.get(context, "ObvaDexInterstitialHeight", 0.0f)).
                                setExpressViewWidth(AdDataStore.get(context, "ObvaDexInterstitialWidth", 640f)).
                                setExtendExtra(AdDataStore.get(context, "obvadexInterstitialNewAdInfo", ""))
                                .build();
                    }


                } else if (requestId[2] instanceof ObvaDexAdNative.ObvaDexBannerADListener) {
                    if (!"".equals(AdDataStore.get(context, "obvaDexBannerNewAdInfo", ""))) {
                        newAdInfo = AdDataStore.parseAdInfo(AdDataStore.get(context, "obvaDexBannerNewAdInfo", ""));

                        dropDirectAds(newAdInfo);
                        // The banner fallback reuses the current container and express size and
                        // reads only the ids and extra data from storage.
                        newAD = new ObvaDexAD.Builder().
                                setPositionid(AdDataStore.get(context, "obvaDexBannerPositionId", "")).
                                setAppid(AdDataStore.get(context, "obvaDexBannerAppId", "")).
                                setView(ad.getView()).
                                setExpressViewHeight(ad.getExpressViewHeight()).
                                setExpressViewWidth(ad.getExpressViewWidth()).
                                setExtendExtra(AdDataStore.get(context, "obvaDexBannerExtraData", ""))
                                .build();
                    }
                } else if (requestId[2] instanceof ObvaDexAdNative.ObvaDexTemplateListener) {
                    if (!"".equals(AdDataStore.get(context, "obvaDexTemplateNewAdInfo", ""))) {
                        newAdInfo = AdDataStore.parseAdInfo(AdDataStore.get(context, "obvaDexTemplateNewAdInfo", ""));

                        dropDirectAds(newAdInfo);
                        newAD = new ObvaDexAD.Builder().
                                setPositionid(AdDataStore.get(context, "obvaDexTemplatePositionId", "")).
                                setAppid(AdDataStore.get(context, "obvaDexTemplateAppId", "")).
                                setAdCount(AdDataStore.get(context, "obvaDexTemplateAccount", 1)).
                                setExpressViewHeight(AdDataStore.get(context, "ObvaDexTemplateHeight", 0f)).
                                setExpressViewWidth(AdDataStore.get(context, "ObvaDexTemplateWidth", 0f)).
                                setExtendExtra(AdDataStore.get(context, "obvaDexTemplateExtraData", ""))
                                .build();
                    }

                } else if (requestId[2] instanceof ObvaDexAdNative.ObvaDexExpressTemplateListener) {

                    // This listener reads the same stored keys as the template branch above, so
                    // both share one cached reply.
                    if (!"".equals(AdDataStore.get(context, "obvaDexTemplateNewAdInfo", ""))) {
                        newAdInfo = AdDataStore.parseAdInfo(AdDataStore.get(context, "obvaDexTemplateNewAdInfo", ""));

                        dropDirectAds(newAdInfo);
                        newAD = new ObvaDexAD.Builder().
                                setPositionid(AdDataStore.get(context, "obvaDexTemplatePositionId", "")).
                                setAppid(AdDataStore.get(context, "obvaDexTemplateAppId", "")).
                                setAdCount(AdDataStore.get(context, "obvaDexTemplateAccount", 1)).
                                setExpressViewHeight(AdDataStore.get(context, "ObvaDexTemplateHeight", 0f)).
                                setExpressViewWidth(AdDataStore.get(context, "ObvaDexTemplateWidth", 0f)).
                                setExtendExtra(AdDataStore.get(context, "obvaDexTemplateExtraData", ""))
                                .build();
                    }


                } else if (requestId[2] instanceof ObvaDexAdNative.RewardVideoAdListener) {

                    if (!"".equals(AdDataStore.get(context, "rewardVideoNewAdInfo", ""))) {
                        newAdInfo = AdDataStore.parseAdInfo(AdDataStore.get(context, "rewardVideoNewAdInfo", ""));

                        dropDirectAds(newAdInfo);
                        newAD = new ObvaDexAD.Builder().
                                setPositionid(AdDataStore.get(context, "rewardVideoPositionId", "")).
                                setOrientation(AdDataStore.get(context, "rewardVideoOrientation", 1)).
                                setUserID(AdDataStore.get(context, "rewardVideoUserId", "")).
                                setRewardAmount(AdDataStore.get(context, "rewardVideoRewardCount", 1)).
                                setRewardName(AdDataStore.get(context, "rewardVideoRewardName", "")).
                                setExtendExtra(AdDataStore.get(context, "RewardVideoExtraData", ""))
                                .build();
                    }


                } else if (requestId[2] instanceof ObvaDexAdNative.RewardVideoAdCacheListener) {
                    if (!"".equals(AdDataStore.get(context, "RewardVideoCacheNewAdInfo", ""))) {
                        newAdInfo = AdDataStore.parseAdInfo(AdDataStore.get(context, "RewardVideoCacheNewAdInfo", ""));

                        dropDirectAds(newAdInfo);
                        newAD = new ObvaDexAD.Builder().
                                setPositionid(AdDataStore.get(context, "RewardVideoCachePositionId", "")).
                                setOrientation(AdDataStore.get(context, "RewardVideoCacheOrientation", 1)).
                                setUserID(AdDataStore.get(context, "RewardVideoCacheUserId", "")).
                                setRewardAmount(AdDataStore.get(context, "RewardVideoCacheRewardCount", 1)).
                                setRewardName(AdDataStore.get(context, "RewardVideoCacheRewardName", "")).
                                setExtendExtra(AdDataStore.get(context, "RewardVideoCacheExtraData", ""))
                                .build();
                    }

                } else if (requestId[2] instanceof ObvaDexAdNative.DrawFeedAdListener) {
                    // The Draw and full-screen branches do not call dropDirectAds, so entry 0 is
                    // used as stored and needFallback is left unchanged.
                    if (!"".equals(AdDataStore.get(context, "ObvaDexDrawNewAdInfo", ""))) {
                        newAdInfo = AdDataStore.parseAdInfo(AdDataStore.get(context, "ObvaDexDrawNewAdInfo", ""));

                        newAD = new ObvaDexAD.Builder().
                                setPositionid(AdDataStore.get(context, "ObvaDexDrawPositionId", "")).
                                setAdCount(AdDataStore.get(context, "ObvaDexDrawCount", 1)).
                                setExpressViewWidth(AdDataStore.get(context, "ObvaDexDrawWidth", 0)).
                                setExpressViewHeight(AdDataStore.get(context, "ObvaDexDrawHeight", 0)).build();
                    }


                } else if (requestId[2] instanceof ObvaDexAdNative.FullSreenVideoListener) {
                    if (!"".equals(AdDataStore.get(context, "FSVideoNewAdInfo", ""))) {
                        newAdInfo = AdDataStore.parseAdInfo(AdDataStore.get(context, "FSVideoNewAdInfo", ""));
                        newAD = new ObvaDexAD.Builder().
                                setPositionid(AdDataStore.get(context, "FSVideoPositionId", "")).
                                setOrientation(AdDataStore.get(context, "FSVideoOrientation", 1)).
                                setExpressViewWidth(AdDataStore.get(context, "FSVideoWidth", 0)).
                                setExpressViewHeight(AdDataStore.get(context, "FSVideoHeight", 0)).build();
                    }

                }

                // The error path is taken when no stored reply exists or the stored list held only
                // one entry with ad_from 0. The flag is cleared first so the next error starts
                // fresh.
                if (needFallback || newAdInfo == null) {
                    needFallback = false;
                    notifyAdError(requestId[2], error);
                    reportEvent(context, "radfe", ad, null, "", error, logId, "");
                    LogFileWriter.logEvent("BI上报：", logId, ad.getPositionid(), "radfe", "兜底失败第一位是直客：" + error);

                } else {
                    // Unlike onSuccess, this array has five elements, with no DnAdNative. The
                    // stored settings in newAD are dispatched, not the current ad.
                    ObvaDexDispatcher.dispatcher(AdDispatchCallback.class, new Object[]{context, newAD, newAdInfo, requestId[2], logId});
                    reportEvent(context, "radfs", newAD, null, "", "", logId, "");
                    LogFileWriter.logEvent("BI上报：", logId, ad.getPositionid(), "radfs", "兜底成功");
                }
                // Returns so the plain error path in the else branch never runs after a fallback
                // attempt.
                return;
            } else {
                Logger.logError("请求SDK服务器失败返回的信息: " + error);
                notifyAdError(requestId[2], error);
                reportEvent(context, "radfe", ad, null, "", error, logId, "");
                LogFileWriter.logEvent("BI上报：", logId, ad.getPositionid(), "radfe", "兜底失败：" + error);

            }

        } catch (Throwable e) {
            // Any failure while reading stored data or dispatching still reaches the listener
            // through notifyAdError. The "adep" report uses code "100031".
            e.printStackTrace();
            String reason = StorageUtils.getStackTraceString(e);
            notifyAdError(requestId[2], reason);
            reportEvent(context, "adep", null, null, "100031", reason, this.requestId, "");
            LogFileWriter.logEvent("BI上报：", logId, "", "radfe", "兜底异常：" + reason);
        }

    }

    /**
     * Runs for each successful HTTP reply. The thread check only logs; nothing here depends on
     * which thread calls back.
     */
    @Override
    public void onSuccess(String result, int code, Object[] requestId, String logId) {
        super.onSuccess(result, code, requestId, logId);
        try {
            if (AppUtils.isMainThread()) {
                Logger.logDebugWithFlag(true, "引擎回调在主线程!");
            } else {
                Logger.logDebugWithFlag(true, "引擎回调不在主线程!");
            }
            NewAdInfo adInfo = AdDataStore.parseAdInfo(result);
            // A null parse, a null list or an empty list all count as no fill. The listener gets
            // the raw reply text as its error.
            if (adInfo == null || adInfo.getData() == null || adInfo.getData().size() <= 0) {
                notifyAdError(requestId[2], result);
                // The raw reply is Base64-encoded before it is reported.
                reportEvent(context, "radfe", ad, null, "", Base64Encoder.encode(result.getBytes()), logId, "");
                LogFileWriter.logEvent("BI上报：", logId, ad.getPositionid(), "radfe", "服务器解析数据为空");
                return;
            }

            // Success is reported before dispatch, so a dispatch failure below adds a "radfe"
            // report after this "radfs".
            reportEvent(context, "radfs", ad, null, "", "", logId, "");
            LogFileWriter.logEvent("BI上报：", logId, ad.getPositionid(), "radfs", "");

            // Slot 2 of the callback array picks the listener that AdDispatchCallback serves, and
            // nativeAd rides along as the sixth element.
            ObvaDexDispatcher.dispatcher(AdDispatchCallback.class, new Object[]{context, ad, adInfo, requestId[2], logId, nativeAd});
            // The raw reply is stored after dispatch, keyed by listener type, for onError's
            // fallback to read later. If storing throws, the catch below still notifies the
            // listener with an error.
            AdDataStore.saveListenerData(context, requestId[2], ad, result);

        } catch (Throwable e) {
            e.printStackTrace();
            String reason = StorageUtils.getStackTraceString(e);
            Logger.logDebug("ParseContentException:" + reason);
            notifyAdError(requestId[2], reason);
            reportEvent(context, "radfe", ad, null, "100030", reason, logId, "");
            // Two reports are sent: "radfe" under the server log id and "adep" under this object's
            // own request id, both with code "100030".
            reportEvent(context, "adep", null, null, "100030", reason, this.requestId, "");
            LogFileWriter.logEvent("BI上报：", logId, ad.getPositionid(), "radfe", "请求服务器后解析发生异常：" + reason);
        }

    }

    /**
     * 请求数据
     *
     * @param adMode     广告类型  1 开屏广告, 2 信息流/模板广告, 3 横幅广告, 4 插屏广告, 11 激励视频, 12 Draw信息流, 13 全屏视频
     * @param loadMode   广告加载模式  1 原生信息流, 2 其他
     */
    public void requestAd(int adMode, int loadMode) {
        // A null id becomes an empty string, so the check below skips both a null and an empty id.
        Object rawSuuid = DeviceInfo.getSuuid(context);
        // In this example, an id of 12345 becomes "12345".
        String suuid = rawSuuid == null ? "" : "" + rawSuuid;

        // Only a non-empty id replaces the shared device id, so a failed lookup keeps any id
        // stored earlier.
        if (!TextUtils.isEmpty(suuid)) {
            AppListManager.getInstance().deviceUuid = suuid;
            Logger.logDebug("SUUID：" + suuid);
        }

        // The fields set by excute feed the body here, so requestAd must not run before excute has
        // filled context, ad, width and height.
        this.clientParams = buildAdRequestJson(context, width, height, ad, adMode, loadMode);
        Logger.logDebugWithFlag(true, "ClicentParams：" + JsonFormatter.format(clientParams));
        // A new id is made for every call, even when there is no network, so each attempt can be
        // told apart in the log.
        requestId = StorageUtils.generateUuid(context);
        if (AppUtils.isNetworkAvailable(context)) {
            // The endpoint is the shared host plus the aggregation path. Passing this object makes
            // onSuccess or onError the continuation of the request.
            RewardReporter.sendRequest(AppListManager.getInstance().g1Host + AppListManager.getInstance().aggregationPath, clientParams, "", this, callbackArgs, requestId);
            reportEvent(context, "radfac", ad, null, "", "", requestId, "");
            LogFileWriter.logEvent("BI上报：", requestId, ad.getPositionid(), "radfac", "");
        } else {
            // With no network, the listener is told at once and no server report is sent; only the
            // local log records the attempt.
            this.notifyAdError(callbackArgs[2], "网络无连接，请稍后重试!");
            LogFileWriter.logEvent("BI上报：", requestId, ad.getPositionid(), "", "无网络,请求失败");
        }
    }

    /**
     * 第一位是直客广告时用第二位替换；只有一位时标记兜底失败
     */
    private void dropDirectAds(NewAdInfo newAdInfo) {
        // An empty or null list is left alone. Only entry 0 with ad_from 0 triggers a change.
        if (newAdInfo.getData() != null && newAdInfo.getData().size() > 0 && newAdInfo.getData().get(0).getAd_from() == 0) {
            if (newAdInfo.getData().size() > 1) {
                // Entry 1 overwrites entry 0 without shrinking the list, so [A(ad_from 0), B, C]
                // becomes [B, B, C].
                newAdInfo.getData().set(0, newAdInfo.getData().get(1));
            } else {
                // A single entry with ad_from 0 cannot be replaced. Setting this flag makes
                // onError report an error instead of dispatching.
                needFallback = true;
            }
        }
    }

}

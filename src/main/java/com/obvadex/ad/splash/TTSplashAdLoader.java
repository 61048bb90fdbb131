/*
 * Loads and shows one splash ad through the bytedance openadsdk for a single entry of a list of
 * ad-source data beans. excute unpacks its argument array into fields, initializes the SDK with
 * the entry's app id (resetting it first when a different app id is already in use), then
 * loadSplash builds the request and hands it to the SDK. On load the splash view is put into the
 * ObvaDexAD container and interaction callbacks are wired; results go to the SplashListener and
 * failures go to the DnAdTransferCallBack with the list and index. Every SDK callback reports its
 * event through reportEvent and LogFileWriter, posting the work to the main handler when it
 * arrives off the main thread. All fields are set in excute and read later by those callbacks, so
 * excute must run first.
 */
package com.obvadex.ad.splash;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.interfaces.DnAdTransferCallBack;
import com.obvadex.mediation.config.AppListManager;
import com.obvadex.mediation.request.AdTask;
import com.obvadex.ad.util.AdInitHelper;
import com.obvadex.ad.util.AdSdkHelper;
import com.obvadex.ad.util.AppUtils;
import com.obvadex.ad.util.LogFileWriter;
import com.obvadex.ad.util.Logger;
import com.obvadex.ad.util.StorageUtils;
import com.obvadex.b.global.DnGlobal;
import com.obvadex.sdk.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;

import java.util.List;

/**
 * Splash ad of CSJ
 */
public class TTSplashAdLoader extends AdTask {
    /**
     * Created anew on each loadSplash call from the shared ad manager held by AdInitHelper.
     */
    private TTAdNative ttAdNative;

    /**
     * The fields below are filled by excute and only read afterwards by the asynchronous SDK
     * callbacks.
     */
    private Activity activity;
    private NewAdInfo.DataBean adData;
    private String tag;
    private Object[] params;
    private ObvaDexAD obvaDexAd;
    private List<NewAdInfo.DataBean> adDataList;//分镜源
    private ObvaDexAdNative.SplashListener splashListener;//开屏广告监听
    /**
     * Position of adData inside adDataList; passed back unchanged with every onErrorSplash call so
     * the receiver can tell which entry failed.
     */
    public int index;//分镜源下标
    private DnAdTransferCallBack callback;//mediation库的广告回调

    /**
     * Passed as the last argument of every reportEvent call, including the error reports.
     */
    private String extraInfo;//下发的额外信息

    /**
     * Read from AdSdkHelper.getAppId; an empty or null value selects the branch that treats the
     * SDK as not yet initialized.
     */
    private String currentAppId;//当前运行App内正在使用中的AppId

    @Override
    public void excute(String posId, Object param) {
        try {
            Logger.logDebug("excute: tt  Splash: " + System.currentTimeMillis());
            // The param must be an Object[] holding, in slots 0 to 6, an Activity, a ObvaDexAD, the
            // list of data beans, a SplashListener, an int index, a DnAdTransferCallBack and a
            // String tag. A wrong cast or a shorter array lands in the catch below and is reported
            // as error 100047.
            params = (Object[]) param;
            activity = (Activity) params[0];
            obvaDexAd = (ObvaDexAD) params[1];
            splashListener = (ObvaDexAdNative.SplashListener) params[3];
            adDataList = (List<NewAdInfo.DataBean>) params[2];
            index = (int) params[4];
            callback = (DnAdTransferCallBack) params[5];
            tag = (String) params[6];
            //分镜源
            adData = adDataList.get(index);
            //额外信息
            extraInfo = adData.getExtra_info();
            //分镜服下发的AppId
            Logger.logDebugWithFlag(true, "TT appid:" + adData.getUnionInfo().getAppId());
            //分镜服下发的广告位ID
            Logger.logDebugWithFlag(true, "TT position:" + adData.getUnionInfo().getPositionId());
            //正在运行中的App所再用CSJ的appId
            currentAppId = AdSdkHelper.getAppId();
            // Reset is needed only when both ids are non-empty and differ, e.g. current "A" and
            // entry "B" gives reinitSdk then initTtSdk with "B". Equal ids, or an entry with an
            // empty app id, skip the reset; initTtSdk is still called with the entry's id.
            Logger.logDebugWithFlag(true, "当前App正在使用穿山甲的的appID:" + currentAppId);
            //不等于空，说明已经初始化了
            if (!TextUtils.isEmpty(currentAppId)) {
                //分镜服下发的appid和初始化的appId不等，说明需要重置
                if (!TextUtils.isEmpty(adData.getUnionInfo().getAppId()) && !adData.getUnionInfo().getAppId().equals(currentAppId)) {
                    Logger.logDebugWithFlag(true, "当前的appId和运行中的Appid不一致，所以重新执行以下穿山甲的初始化方法:");
                    // The reset comes before initTtSdk below, so the init call runs after the
                    // reset.
                    AdSdkHelper.reinitSdk();
                    Logger.logDebugWithFlag(true, "重置当前App的初始化方法");
                }
                // A download_tip of 0 passes false as the third argument to initTtSdk; any other
                // value, negatives included, passes true.
                if (adData.getDownload_tip() == 0) {
                    AdInitHelper.initTtSdk(activity, adData.getUnionInfo().getAppId(), false);
                } else {
                    AdInitHelper.initTtSdk(activity, adData.getUnionInfo().getAppId(), true);
                }
                Logger.logDebugWithFlag(true, "重新初始化，开屏显示广告");
                // loadSplash requests the entry's position id with deep links allowed and a
                // 1080x1920 image size, and takes its timeout from
                // DnGlobal.ttSplashRequestTimeOut.
                loadSplash();
            } else {
                // Same init-and-load steps as the branch above, minus the reset check, since there
                // is no running app id to compare.
                Logger.logDebugWithFlag(true, "没有初始化，延迟加载穿山甲初始化了广告!");
                if (adData.getDownload_tip() == 0) {
                    AdInitHelper.initTtSdk(activity, adData.getUnionInfo().getAppId(), false);
                } else {
                    AdInitHelper.initTtSdk(activity, adData.getUnionInfo().getAppId(), true);
                }
                Logger.logDebugWithFlag(true, "SDK没有初始化CSJ,则初始化，开屏显示广告!");
                loadSplash();
            }
        } catch (Throwable e) {
            // Any Throwable from unpacking params, an out-of-range index, SDK init or the
            // synchronous part of loadSplash ends here and is reported with code 100047 and the
            // full stack trace.
            e.printStackTrace();
            String stackTrace = StorageUtils.getStackTraceString(e);
            Logger.logWarning("TTSplash:" + stackTrace);
            // Kept in its own try so a failure while reporting does not escape excute; if
            // obvaDexAd is null the onErrorSplash line throws and the reports after it are
            // skipped.
            try {
                if (callback != null) {
                    callback.onErrorSplash(adDataList, index, 100047, stackTrace, tag, obvaDexAd.getPositionid());
                }
                // rade carries the error code and the stack trace as its message, together with
                // the ad and data bean.
                reportEvent(activity, "rade", obvaDexAd, adData, "100047", stackTrace, tag, extraInfo);
                // adep is sent without the ObvaDexAD and data bean, unlike the rade event above.
                reportEvent(activity, "adep", null, null, "100047", stackTrace, tag, extraInfo);
                // The file log is written only when the ObvaDexAD was unpacked before the failure.
                if (obvaDexAd != null) {
                    LogFileWriter.logEvent("BI上报:头条开屏异常", tag, obvaDexAd.getPositionid(), "rade", "");
                }
            } catch (Throwable e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * 加载头条开屏广告
     */
    private void loadSplash() {
        //创建TTAdNative对象
        ttAdNative = AdInitHelper.getTtAdManager().createAdNative(activity);
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder().setCodeId(adData.getUnionInfo().getPositionId()).setSupportDeepLink(true).setImageAcceptedSize(1080, 1920).build();
        //开始请求广告
        ttAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                Logger.logError("TT Splash onError: code:" + code + " msg:" + message);
                try {
                    // Off the main thread the whole block is posted to the main handler; the
                    // surrounding try then no longer covers it, because run() executes later on
                    // the main looper.
                    if (!AppUtils.isMainThread()) {
                        final Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                callback.onErrorSplash(adDataList, index, code, message, tag, obvaDexAd.getPositionid());
                                // code + "" turns the int into a string, and a null message
                                // becomes the text "null".
                                reportEvent(activity, "rade", obvaDexAd, adData, code + "", message + "", tag, extraInfo);
                                if (obvaDexAd != null) {
                                    LogFileWriter.logEvent("BI上报:头条开屏错误", tag, obvaDexAd.getPositionid(), "rade", "错误信息：" + message);
                                }
                            }
                        };
                        // Same steps as the else branch, just deferred to the main thread.
                        AppListManager.getInstance().mainHandler.post(runnable);
                    } else {
                        callback.onErrorSplash(adDataList, index, code, message, tag, obvaDexAd.getPositionid());
                        reportEvent(activity, "rade", obvaDexAd, adData, code + "", message + "", tag, extraInfo);
                        if (obvaDexAd != null) {
                            LogFileWriter.logEvent("BI上报:头条开屏错误", tag, obvaDexAd.getPositionid(), "rade", "错误信息：" + message);
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            //请求成功后，会回调至此
            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                // A null ad produces no listener call, no error callback and no report.
                Logger.logDebug("TT  onSplashAdLoad: ");
                //获取SplashView
                if (ad != null) {
                    // rads is reported as soon as a non-null ad arrives, before the view is
                    // attached.
                    reportEvent(activity, "rads", obvaDexAd, adData, "", "", tag, extraInfo);
                    LogFileWriter.writeTimestampedLog("TT Splash:" + obvaDexAd.getPositionid() + ":rads");
                    View splashView = ad.getSplashView();
                    //把SplashView 添加到ViewGroup中
                    obvaDexAd.getView().removeAllViews();
                    // The container is emptied just before, so the splash view is its only child.
                    obvaDexAd.getView().addView(splashView);
                    // The SDK countdown is turned off only when the ObvaDexAD carries its own skip
                    // view.
                    if (obvaDexAd.getSkipView() != null) {
                        ad.setNotAllowSdkCountdown();
                    }
                    // Registered before onShow is sent below, so show, click, skip and time-over
                    // events from the SDK reach this listener.
                    ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                        //广告被点击时回调
                        @Override
                        public void onAdClicked(View view, int i) {
                            Logger.logDebug("TT  Splash onAdClicked: " + i);
                            try {
                                // Clicks report ckads before notifying the listener.
                                // splashListener is null-checked on this path, like the
                                // other interaction callbacks.
                                if (!AppUtils.isMainThread()) {
                                    final Runnable runnable = new Runnable() {
                                        @Override
                                        public void run() {
                                            reportEvent(activity, "ckads", obvaDexAd, adData, "", "", tag, extraInfo);
                                            if (splashListener != null) {
                                                splashListener.onClicked();
                                            }
                                            if (obvaDexAd != null) {
                                                LogFileWriter.logEvent("BI上报:头条开屏", tag, obvaDexAd.getPositionid(), "ckads", "");
                                            }
                                        }
                                    };
                                    AppListManager.getInstance().mainHandler.post(runnable);
                                } else {
                                    reportEvent(activity, "ckads", obvaDexAd, adData, "", "", tag, extraInfo);
                                    if (splashListener != null) {
                                        splashListener.onClicked();
                                    }
                                    if (obvaDexAd != null) {
                                        LogFileWriter.logEvent("BI上报:头条开屏", tag, obvaDexAd.getPositionid(), "ckads", "");
                                    }
                                }
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }

                        //广告展示时回调
                        @Override
                        public void onAdShow(View view, int i) {
                            // Reports exads, then notifies onPresent, then preloads video, in that
                            // order on both branches; here the main-thread case comes first,
                            // unlike the other callbacks.
                            Logger.logDebug("TT Splash  onShow!");
                            Logger.logDebug("TT Splash  onPresent!");
                            try {
                                if (AppUtils.isMainThread()) {
                                    reportEvent(activity, "exads", obvaDexAd, adData, "", "", tag, extraInfo);
                                    if (splashListener != null) {
                                        splashListener.onPresent();
                                    }
                                    if (obvaDexAd != null) {
                                        LogFileWriter.logEvent("BI上报:头条开屏", tag, obvaDexAd.getPositionid(), "exads", "");
                                    }
                                    // Video preload runs on the main thread in both branches;
                                    // the posted branch calls it from its runnable.
                                    StorageUtils.preloadVideo(activity, obvaDexAd);
                                } else {
                                    final Runnable runnable = new Runnable() {
                                        @Override
                                        public void run() {
                                            reportEvent(activity, "exads", obvaDexAd, adData, "", "", tag, extraInfo);
                                            if (splashListener != null) {
                                                splashListener.onPresent();
                                            }
                                            if (obvaDexAd != null) {
                                                LogFileWriter.logEvent("BI上报:头条开屏", tag, obvaDexAd.getPositionid(), "exads", "");
                                            }
                                            StorageUtils.preloadVideo(activity, obvaDexAd);
                                        }
                                    };
                                    AppListManager.getInstance().mainHandler.post(runnable);
                                }
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }

                        //广告跳过时回调
                        @Override
                        public void onAdSkip() {
                            // Skipping notifies onADDismissed before reporting adskip, the reverse
                            // of the report-then-notify order used for clicks.
                            Logger.logDebug("TT  Splash  onAdSkip: ");
                            try {
                                if (!AppUtils.isMainThread()) {
                                    final Runnable runnable = new Runnable() {
                                        @Override
                                        public void run() {
                                            if (splashListener != null) {
                                                splashListener.onADDismissed();
                                            }
                                            reportEvent(activity, "adskip", obvaDexAd, adData, "", "", tag, extraInfo);
                                            if (obvaDexAd != null) {
                                                LogFileWriter.logEvent("BI上报:头条开屏", tag, obvaDexAd.getPositionid(), "adskip", "");
                                            }
                                        }
                                    };
                                    AppListManager.getInstance().mainHandler.post(runnable);
                                } else {
                                    if (splashListener != null) {
                                        splashListener.onADDismissed();
                                    }
                                    reportEvent(activity, "adskip", obvaDexAd, adData, "", "", tag, extraInfo);
                                    if (obvaDexAd != null) {
                                        LogFileWriter.logEvent("BI上报:头条开屏", tag, obvaDexAd.getPositionid(), "adskip", "");
                                    }
                                }
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }

                        //广告时间结束回调
                        @Override
                        public void onAdTimeOver() {
                            // Timing out sends no reportEvent; it only dismisses, and the adclose
                            // file log is written only when a listener exists.
                            Logger.logDebug("TT  Splash  onAdTimeOver: ");
                            try {
                                if (!AppUtils.isMainThread()) {
                                    final Runnable runnable = new Runnable() {
                                        @Override
                                        public void run() {
                                            if (splashListener != null) {
                                                splashListener.onADDismissed();
                                                if (obvaDexAd != null) {
                                                    LogFileWriter.logEvent("BI上报:头条开屏", tag, obvaDexAd.getPositionid(), "adclose", "");
                                                }
                                            }
                                        }
                                    };
                                    AppListManager.getInstance().mainHandler.post(runnable);
                                } else {
                                    if (splashListener != null) {
                                        splashListener.onADDismissed();
                                        if (obvaDexAd != null) {
                                            LogFileWriter.logEvent("BI上报:头条开屏", tag, obvaDexAd.getPositionid(), "adclose", "");
                                        }

                                    }
                                }
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    // extendExtra and onShow run on whichever thread delivered the load callback;
                    // unlike the other callbacks they are not posted to the main handler.
                    if (splashListener != null) {
                        splashListener.extendExtra("3");
                        splashListener.onShow();
                    }
                }
            }

            //开屏广告请求超时回调
            @Override
            public void onTimeout() {
                // Timeouts use the fixed code 100016 and message "onTimeout" for the transfer
                // callback, while the rade report gets empty code and message, unlike onError.
                Logger.logError("TT Splash onTimeout: 广告请求超时");
                try {
                    if (!AppUtils.isMainThread()) {
                        final Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                callback.onErrorSplash(adDataList, index, 100016, "onTimeout", tag, obvaDexAd.getPositionid());
                                reportEvent(activity, "rade", obvaDexAd, adData, "", "", tag, extraInfo);
                                if (obvaDexAd != null) {
                                    LogFileWriter.logEvent("BI上报:头条开屏超时", tag, obvaDexAd.getPositionid(), "rade", "");
                                }
                            }
                        };
                        AppListManager.getInstance().mainHandler.post(runnable);
                    } else {
                        callback.onErrorSplash(adDataList, index, 100016, "onTimeout", tag, obvaDexAd.getPositionid());
                        reportEvent(activity, "rade", obvaDexAd, adData, "", "", tag, extraInfo);
                        if (obvaDexAd != null) {
                            LogFileWriter.logEvent("BI上报:头条开屏超时", tag, obvaDexAd.getPositionid(), "rade", "");
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }, DnGlobal.getInstance().ttSplashRequestTimeOut);
        //请求广告位
        reportEvent(activity, "radac", obvaDexAd, adData, "", "", tag, extraInfo);
        // radac is reported once loadSplashAd has been called, for every request whatever its
        // later outcome.
        if (obvaDexAd != null) {
            LogFileWriter.logEvent("BI上报:头条开屏", tag, obvaDexAd.getPositionid(), "radac", "");
        }
    }


}

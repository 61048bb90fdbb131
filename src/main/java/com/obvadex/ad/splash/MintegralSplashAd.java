/*
 * Wraps the Mintegral splash handler so that one splash is loaded and shown straight into the
 * ObvaDexAD container. excute unpacks the argument array, starts the SDK and builds a handler with
 * a load timeout and a white logo view. It then attaches a load listener and a show listener
 * before calling loadAndShow. The listeners share state through fields: loadFailed keeps a load
 * failure from being reported again as a show failure, and tickMillis keeps the last countdown
 * value so a dismiss can be told apart from a skip. Each outcome reaches the splash listener or
 * the transfer callback and is reported as an event.
 */
package com.obvadex.ad.splash;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.interfaces.DnAdTransferCallBack;
import com.obvadex.ad.util.LogFileWriter;
import com.obvadex.ad.util.Logger;
import com.obvadex.ad.util.ResUtil;
import com.obvadex.ad.util.StorageUtils;
import com.obvadex.b.global.DnGlobal;
import com.obvadex.mediation.config.AppListManager;
import com.obvadex.mediation.request.AdTask;
import com.obvadex.sdk.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;
import com.mintegral.msdk.MIntegralSDK;
import com.mintegral.msdk.out.MIntegralSDKFactory;
import com.mintegral.msdk.out.MTGSplashHandler;
import com.mintegral.msdk.out.MTGSplashLoadListener;
import com.mintegral.msdk.out.MTGSplashShowListener;
import com.mintegral.msdk.out.SDKInitStatusListener;

import java.util.List;
import java.util.Map;

/**
 * Loads and shows one Mintegral splash into obvaDexAd's container for the entry at index in
 * adInfoList. Load and show failures go to transferCallBack with the list and index.
 */
public class MintegralSplashAd extends AdTask {

    private Object[] params;
    private Activity activity;
    private ObvaDexAdNative.SplashListener splashListener;
    private int index;
    private ObvaDexAD obvaDexAd;
    private List<NewAdInfo.DataBean> adInfoList;
    private DnAdTransferCallBack transferCallBack;
    private String pageTag;
    private NewAdInfo.DataBean adInfo;
    private String extraInfo;
    /**
     * Kept in a field so the listeners can resume it after loading and destroy it after a dismiss
     * or a show failure.
     */
    private MTGSplashHandler splashHandler;
    /**
     * Set only by onLoadFailed and read by onShowFailed, so a failed load is reported once rather
     * than again as a show failure.
     */
    private boolean loadFailed = false;
    /**
     * Last remaining time from onAdTick, in milliseconds. It starts at 100, under the 1000 skip
     * threshold, so a dismiss that comes before any tick is not counted as a skip.
     */
    private long tickMillis = 100l;

    @SuppressWarnings("unchecked")
    @Override
    public void excute(String action, Object o) {
        Logger.logDebug("excute ShowMintegralSplash:" + System.currentTimeMillis());
        try {
            // Same array layout as the other splash tasks: activity, ObvaDexAD, list, listener,
            // index, callback, page tag. Bad input throws into the catch and is reported as
            // 100044.
            params = (Object[]) o;
            activity = (Activity) params[0];
            obvaDexAd = (ObvaDexAD) params[1];
            adInfoList = (List<NewAdInfo.DataBean>) params[2];
            splashListener = (ObvaDexAdNative.SplashListener) params[3];
            index = (int) params[4];
            transferCallBack = (DnAdTransferCallBack) params[5];
            pageTag = (String) params[6];
            adInfo = adInfoList.get(index);
            extraInfo = adInfo.getExtra_info();

            // Initialisation uses the entry's app id and app key. The handler below is created
            // right after init is called, without waiting on either init callback, which only log.
            MIntegralSDK sdk = MIntegralSDKFactory.getMIntegralSDK();
            Map<String, String> map = sdk.getMTGConfigurationMap(adInfo.getUnionInfo().getAppId()
                    , adInfo.getUnionInfo().getAppKey());
            sdk.init(map, activity, new SDKInitStatusListener() {
                @Override
                public void onInitFail() {
                    Logger.logDebug("MTG init fail");
                }

                @Override
                public void onInitSuccess() {
                    Logger.logDebug("MTG init success");
                }
            });

            splashHandler = new MTGSplashHandler("", adInfo.getUnionInfo().getPositionId());
            // The load timeout is read from the global settings on each call.
            splashHandler.setLoadTimeOut(DnGlobal.getInstance().mtgSplashLoadTimeOut);

            // The logo view is a white RelativeLayout filling its parent, with a 320 by 150 image
            // centred in it; -1 in addRule is RelativeLayout.TRUE and -1 for the layout sizes is
            // MATCH_PARENT.
            ImageView imageView = new ImageView(activity);
            ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;
            imageView.setScaleType(scaleType);
            imageView.setImageResource(ResUtil.getDrawableId("mintegral_logo_green", activity));

            RelativeLayout.LayoutParams imageViewParams = new RelativeLayout.LayoutParams(320,
                    150);
            imageViewParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
            RelativeLayout view = new RelativeLayout(activity);
            view.addView(imageView, imageViewParams);
            view.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
            view.setBackgroundResource(ResUtil.getResourceId("mintegral_white", activity));
            splashHandler.setLogoView(view, 400, 250);

            splashHandler.setSplashLoadListener(new MTGSplashLoadListener() {
                @Override
                public void onLoadFailed(final String s, final int i) {
                    // The callback receives the SDK's own code i, while the event is reported
                    // under the fixed code 100017; loadFailed is set first so that a later
                    // onShowFailed stays silent.
                    Logger.logDebug("MTG onLoadFailed" + s + i);
                    loadFailed = true;
                    try {
                        if (transferCallBack != null) {
                            transferCallBack.onErrorSplash(adInfoList, index, i,
                                    s, pageTag, obvaDexAd.getPositionid());
                        }
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                    reportAdEvent(activity, "rade", obvaDexAd, adInfo, "100017", "" + s, pageTag, extraInfo);
                    if (obvaDexAd != null) {
                        LogFileWriter.logEvent("BI上报:MTG开屏错误", pageTag, obvaDexAd.getPositionid(), "rade", "错误信息：" + s);
                    }
                }

                @Override
                public void onLoadSuccessed(int i) {
                    Logger.logDebug("MTG onLoadSuccessed" + i);
                    Logger.logDebug("MTG onShow");
                    if (splashHandler != null) {
                        splashHandler.onResume();
                    }
                    if (splashListener != null) {
                        splashListener.extendExtra("19");
                        splashListener.onShow();
                    }
                    reportAdEvent(activity, "rads", obvaDexAd, adInfo, "", "", pageTag, extraInfo);
                    if (obvaDexAd != null) {
                        LogFileWriter.logEvent("BI上报:MTG开屏", pageTag, obvaDexAd.getPositionid(), "rads", "");
                    }
                }
            });

            splashHandler.setSplashShowListener(new MTGSplashShowListener() {
                @Override
                public void onAdClicked() {
                    Logger.logDebug("MTG splash onClick");
                    if (splashListener != null) {
                        splashListener.onClicked();
                    }
                    reportAdEvent(activity, "ckads", obvaDexAd, adInfo, "", "", pageTag, extraInfo);
                    if (obvaDexAd != null) {
                        LogFileWriter.logEvent("BI上报:MTG开屏", pageTag, obvaDexAd.getPositionid(), "ckads", "");
                    }
                }

                @Override
                public void onAdTick(long millisUntilFinished) {
                    // Stored for onDismiss to tell a skip from a countdown that ran out.
                    tickMillis = millisUntilFinished;
                    Logger.logDebug("onAdTick" + millisUntilFinished);
                }

                @Override
                public void onDismiss(int i) {
                    // For example, a last tick of 3200 reports "adskip" before dismissing, while a
                    // last tick of 800 only dismisses.
                    Logger.logDebug("MTG splash onDismiss：" + i);
                    // Dismissed with more than a second left: counted as a skip
                    if (tickMillis > 1000) {
                        reportAdEvent(activity, "adskip", obvaDexAd, adInfo, "", "", pageTag, extraInfo);
                        if (obvaDexAd != null) {
                            LogFileWriter.logEvent("BI上报:MTG开屏", pageTag, obvaDexAd.getPositionid(), "adskip", "");
                        }
                    }
                    if (splashListener != null) {
                        splashListener.onADDismissed();
                    }
                    // The handler is destroyed one second after the dismiss is reported, on the
                    // main handler; if that handler is null, it is not destroyed here.
                    if (AppListManager.getInstance().mainHandler != null) {
                        AppListManager.getInstance().mainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (splashHandler != null) {
                                    splashHandler.onDestroy();
                                }
                            }
                        }, 1000);
                    }
                }

                @Override
                public void onShowFailed(final String s) {
                    Logger.logDebug("onShowFailed" + s);
                    // Skipped after a load failure, since onLoadFailed has already reported it;
                    // otherwise the failure goes to the transfer callback with code 100017 and the
                    // handler is destroyed at once.
                    if (!loadFailed) {
                        try {
                            if (transferCallBack != null) {
                                transferCallBack.onErrorSplash(adInfoList, index, 100017,
                                        s, pageTag, obvaDexAd.getPositionid());
                            }
                        } catch (Throwable t) {
                            t.printStackTrace();
                        }
                        reportAdEvent(activity, "rade", obvaDexAd, adInfo, "100017", "" + s, pageTag, extraInfo);
                        if (obvaDexAd != null) {
                            LogFileWriter.logEvent("BI上报:MTG开屏错误", pageTag, obvaDexAd.getPositionid(), "rade", "错误信息：" + s);
                        }
                        if (splashHandler != null) {
                            splashHandler.onDestroy();
                        }
                    }
                }


                @Override
                public void onShowSuccessed() {
                    Logger.logDebug("MTG onpresent");
                    if (splashListener != null) {
                        splashListener.onPresent();
                    }
                    reportAdEvent(activity, "exads", obvaDexAd, adInfo, "", "", pageTag, extraInfo);
                    if (obvaDexAd != null) {
                        LogFileWriter.logEvent("BI上报:MTG开屏", pageTag, obvaDexAd.getPositionid(), "exads", "");
                    }
                }
            });
            // The ObvaDexAD's view is handed to the handler as the container, so the splash is
            // drawn into it without adding a view here.
            splashHandler.loadAndShow(obvaDexAd.getView());
            // Reported once loadAndShow returns, marking the request and not its result.
            reportAdEvent(activity, "radac", obvaDexAd, adInfo, "", "", pageTag, extraInfo);
            if (obvaDexAd != null) {
                LogFileWriter.logEvent("BI上报:MTG开屏", pageTag, obvaDexAd.getPositionid(), "radac", "");
            }
        } catch (Throwable t) {
            // Failures while unpacking, starting the SDK or building the handler come here and are
            // reported as 100044, as a "rade" for this ad and an "adep" with no ad attached.
            String errorMsg = StorageUtils.getStackTraceString(t);
            Logger.logWarning("MTGSplash:" + errorMsg);
            // All reporting shares one try, so an exception from the transfer callback skips the
            // events and log after it.
            try {
                if (transferCallBack != null) {
                    transferCallBack.onErrorSplash(adInfoList, index, 100044,
                            errorMsg, pageTag, obvaDexAd.getPositionid());
                }
                reportAdEvent(activity, "rade", obvaDexAd, adInfo, "100044", errorMsg, pageTag, extraInfo);
                reportAdEvent(activity, "adep", null, null, "100044", errorMsg, pageTag, extraInfo);
                if (obvaDexAd != null) {
                    LogFileWriter.logEvent("BI上报:MTG开屏异常", pageTag, obvaDexAd.getPositionid(),
                            "rade", "");
                }
            } catch (Throwable t2) {
                t2.printStackTrace();
            }
        }
    }
}

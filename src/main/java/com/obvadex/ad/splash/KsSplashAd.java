/*
 * Requests one splash ad through the Ks SDK for the entry at index in a shared ad list. It places
 * the returned view into the container held by the ObvaDexAD. excute unpacks its argument array
 * into fields, initialises the SDK with the entry's app id and loads the position id. The
 * anonymous listeners it creates read those same fields when the SDK calls back later. A load
 * failure goes to the transfer callback with the list and index, while clicks, shows, skips and
 * show errors go to the splash listener; each outcome is also reported as an event and written to
 * the local log.
 */
package com.obvadex.ad.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.interfaces.DnAdTransferCallBack;
import com.obvadex.ad.util.LogFileWriter;
import com.obvadex.ad.util.Logger;
import com.obvadex.ad.util.StorageUtils;
import com.obvadex.mediation.request.AdTask;
import com.obvadex.sdk.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.api.SdkConfig;

import java.util.List;

public class KsSplashAd extends AdTask {

    /**
     * All fields are set at the start of excute and read later by the SDK listeners, so a second
     * excute on the same instance would change what earlier listeners report.
     */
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
     * The ObvaDexAD's position id converted to text, passed to the transfer callback and the log
     * writer.
     */
    private String positionIdText;

    @SuppressWarnings("unchecked")
    @Override
    public void excute(String key, Object o) {
        Logger.logDebug("excute ShowKSSplash:" + System.currentTimeMillis());
        try {
            // The expected layout is [0] Activity, [1] ObvaDexAD, [2] ad list, [3] SplashListener,
            // [4] index, [5] DnAdTransferCallBack and [6] page tag. A short array or a wrong type
            // throws here and is reported by the catch below as 100043.
            params = (Object[]) o;
            activity = (Activity) params[0];
            obvaDexAd = (ObvaDexAD) params[1];
            adInfoList = (List<NewAdInfo.DataBean>) params[2];
            splashListener = (ObvaDexAdNative.SplashListener) params[3];
            index = (int) params[4];
            transferCallBack = (DnAdTransferCallBack) params[5];
            pageTag = (String) params[6];
            // adInfo is the entry chosen by index; an index outside the list throws and ends up in
            // the catch.
            adInfo = adInfoList.get(index);
            extraInfo = adInfo.getExtra_info();
            positionIdText = obvaDexAd.getPositionid() + "";

            // The SDK is initialised on every call, with the app id from the entry's union info,
            // before any load is requested.
            KsAdSDK.init(activity, new SdkConfig.Builder()
                    .appId(adInfo.getUnionInfo().getAppId())
                    .showNotification(true)
                    .debug(false)
                    .build());


            // The position id arrives as a string and must parse as a long; text such as "abc"
            // throws NumberFormatException, which the catch reports.
            KsScene scene = new KsScene.Builder(Long.parseLong(adInfo.getUnionInfo().getPositionId())).build();
            KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
                @Override
                public void onError(int i, String s) {
                    Logger.logDebug("KS splash  onError: errMsg:" + s + "errcode" + i);
                    // The callback is guarded on its own so that an exception thrown from it still
                    // lets the event report and log below run.
                    try {
                        if (transferCallBack != null) {
                            transferCallBack.onErrorSplash(adInfoList, index, i,
                                    s, pageTag, positionIdText);
                        }
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                    reportAdEvent(activity, "rade", obvaDexAd, adInfo, "" + i, s + "", pageTag, extraInfo);
                    if (obvaDexAd != null) {
                        LogFileWriter.logEvent("BI上报:快手开屏错误", pageTag, positionIdText, "rade",
                                "错误信息：" + s);
                    }

                }

                @Override
                public void onSplashScreenAdLoad(KsSplashScreenAd ksSplashScreenAd) {

                    final View view = ksSplashScreenAd.getView(activity, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            Logger.logDebug("KS splash onClick");
                            if (splashListener != null) {
                                splashListener.onClicked();
                            }
                            reportAdEvent(activity, "ckads", obvaDexAd, adInfo, "", "", pageTag, extraInfo);
                            if (obvaDexAd != null) {
                                LogFileWriter.logEvent("BI上报:快开屏", pageTag, positionIdText, "ckads", "");
                            }
                        }

                        @Override
                        public void onAdShowError(int i, String s) {
                            Logger.logDebug("KS splash  onError: errMsg:" + s + "errcode" + i);
                            if (splashListener != null) {
                                splashListener.onNoAD(s);
                            }
                            reportAdEvent(activity, "rade", obvaDexAd, adInfo, "" + i, s + "", pageTag, extraInfo);
                            if (obvaDexAd != null) {
                                LogFileWriter.logEvent("BI上报:快手开屏错误", pageTag, positionIdText, "rade", "错误信息：" + s);
                            }
                        }

                        @Override
                        public void onAdShowStart() {
                            Logger.logDebug("KS splash onAdShow: ");
                            Logger.logDebug("KS splash onADExposure: ");
                            if (splashListener != null) {
                                splashListener.extendExtra("16");
                                splashListener.onShow();
                                splashListener.onPresent();
                            }
                            reportAdEvent(activity, "rads", obvaDexAd, adInfo, "", "", pageTag, extraInfo);
                            reportAdEvent(activity, "exads", obvaDexAd, adInfo, "", "", pageTag, extraInfo);
                            if (obvaDexAd != null) {
                                LogFileWriter.logEvent("BI上报:快手开屏", pageTag, positionIdText, "rads_exads", "");
                            }
                        }

                        @Override
                        public void onAdShowEnd() {
                            Logger.logDebug("KS splash onADDismissed");
                            if (splashListener != null) {
                                splashListener.onADDismissed();
                            }
                            if (obvaDexAd != null) {
                                LogFileWriter.logEvent("BI上报:KS开屏", pageTag, positionIdText, "adclose", "");
                            }
                        }

                        @Override
                        public void onSkippedAd() {
                            Logger.logDebug("KS splash onADDismissed");
                            if (splashListener != null) {
                                splashListener.onADDismissed();
                            }
                            reportAdEvent(activity, "adskip", obvaDexAd, adInfo, "", "", pageTag, extraInfo);
                            if (obvaDexAd != null) {
                                LogFileWriter.logEvent("BI上报:KS开屏", pageTag, positionIdText, "adskip", "");
                            }
                        }
                    });
                    // -1 for both sizes is MATCH_PARENT, and the container is emptied first so the
                    // splash is its only child.
                    view.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                    obvaDexAd.getView().removeAllViews();
                    obvaDexAd.getView().addView(view);
                }
            });
            // Reported once loadSplashScreenAd returns, so "radac" marks the request and not its
            // result.
            reportAdEvent(activity, "radac", obvaDexAd, adInfo, "", "", pageTag, extraInfo);
            if (obvaDexAd != null) {
                LogFileWriter.writeTimestampedLog("KS 开屏:" + positionIdText + ":radac 开始拉取广告__");
            }
        } catch (Throwable t) {
            // Any failure in unpacking, init, parsing or the load request lands here and is
            // reported as 100043, both as a "rade" for this ad and as an "adep" with no ad
            // attached.
            t.printStackTrace();
            String errorMsg = StorageUtils.getStackTraceString(t);
            Logger.logWarning("KSSplash:" + errorMsg);
            try {
                if (transferCallBack != null) {
                    transferCallBack.onErrorSplash(adInfoList, index, 100043,
                            errorMsg, pageTag, positionIdText);
                }
            } catch (Throwable t2) {
                t2.printStackTrace();
            }
            reportAdEvent(activity, "rade", obvaDexAd, adInfo, "100043", "" + errorMsg, pageTag, extraInfo);
            reportAdEvent(activity, "adep", null, null, "100043", errorMsg, pageTag, extraInfo);
        }
    }
}

/*
 * Reads a packed argument array describing one ad slot, initializes KsAdSDK when needed, and
 * requests draw ads for the slot's numeric position id, with the count taken from the ObvaDexAD.
 * The SDK callback has two outcomes. It can wrap every returned KsDrawAd in a KsExpressDrawFeedAd
 * and pass the list to the caller's DrawFeedAdListener, or it can report an error code to that
 * listener. Each outcome also goes to reportAdEvent and, when the ObvaDexAD is present, to
 * LogFileWriter. Any exception while unpacking or issuing the request becomes error 100065.
 */
package com.obvadex.ad.draw;

import android.app.Activity;

import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.mediation.request.AdTask;
import com.obvadex.ad.util.KsInitializer;
import com.obvadex.ad.util.LogFileWriter;
import com.obvadex.ad.util.Logger;
import com.obvadex.ad.util.StorageUtils;
import com.obvadex.sdk.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.b.main.info.ObvaDexExpressDrawFeedAd;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads draw-feed ads for one configured slot through KsAdSDK and hands them to the caller's
 * listener, wrapped as ObvaDexExpressDrawFeedAd. The success, empty and failure paths each notify
 * the listener and report an event.
 */
public class KsDrawFeedLoader extends AdTask {
    /**
     * These fields are written by excute and read later by the SDK callbacks when they fire.
     * Calling excute again on the same instance before a callback arrives therefore changes what
     * that callback reports.
     */
    private Activity activity;
    private ObvaDexAD obvaDexAd;
    private List<NewAdInfo.DataBean> adList;
    private ObvaDexAdNative.DrawFeedAdListener listener;
    private Object[] params;
    private NewAdInfo.DataBean adBean;
    private int adPosition;
    private String sourceTag;
    /**
     * Starts empty so the catch block has a value to report if unpacking fails before the slot's
     * extra info is read.
     */
    private String extraInfo = "";

    @Override
    public void excute(String state, Object args) {
        Logger.logDebug("excute: KSDrawFeed:" + System.currentTimeMillis());
        try {
            // args must be an Object[] with Activity, ObvaDexAD, slot list, listener, an Integer
            // position at index 4 and a String tag at index 6; index 5 is not read. A wrong type
            // or a short array throws into the catch below and is reported as 100065.
            params = (Object[]) args;
            activity = (Activity) params[0];
            obvaDexAd = (ObvaDexAD) params[1];
            adList = (List<NewAdInfo.DataBean>) params[2];
            listener = (ObvaDexAdNative.DrawFeedAdListener) params[3];
            adPosition = (Integer) params[4];
            sourceTag = (String) params[6];
            // An adPosition outside the list throws IndexOutOfBoundsException, which lands in the
            // catch below.
            adBean = adList.get(adPosition);
            extraInfo = adBean.getExtra_info();
            // Initialization uses the app id of the current slot and is skipped when the shared
            // KsInitializer already reports itself initialized.
            if (!KsInitializer.getInstance().initialized) {
                KsInitializer.getInstance().init(activity, adBean.getUnionInfo().getAppId());
            }
            // A position id that is not a decimal long makes parseLong throw
            // NumberFormatException, and a null obvaDexAd fails here on getCount; both end in the
            // 100065 path.
            KsScene scene = new KsScene.Builder(Long.parseLong(adBean.getUnionInfo().getPositionId())).adNum(obvaDexAd.getCount()).build();
            KsAdSDK.getLoadManager().loadDrawAd(scene, new KsLoadManager.DrawAdListener() {
                @Override
                public void onError(int code, String msg) {
                    Logger.logDebug("KS DrawFeed 获取失败：" + msg);
                    listener.onError(code, msg);
                    reportAdEvent(activity, "rade", obvaDexAd, adBean, code + "", msg, sourceTag, extraInfo);
                    if (obvaDexAd != null) {
                        LogFileWriter.logEvent("BI上报：快手draw流返回失败", sourceTag, obvaDexAd.getPositionid(), "rade", "失败信息：" + msg);
                    }
                }

                @Override
                public void onDrawAdLoad(List<KsDrawAd> ad) {
                    // A null list and an empty list are treated alike, as error 100017.
                    if (ad != null && !ad.isEmpty()) {
                        Logger.logDebug("KS DrawFeed 获取成功：" + ad.size());
                        List<ObvaDexExpressDrawFeedAd> drawFeedAds = new ArrayList<>();
                        for (KsDrawAd item : ad) {
                            drawFeedAds.add(new KsExpressDrawFeedAd(activity, item, obvaDexAd, adBean, sourceTag));
                        }
                        // 16 is the same value KsExpressDrawFeedAd.adFrom returns.
                        listener.onDrawFeedAdLoad(drawFeedAds, 16);
                        reportAdEvent(activity, "rads", obvaDexAd, adBean, "", "", sourceTag, extraInfo);
                        if (obvaDexAd != null) {
                            LogFileWriter.logEvent("BI上报：快手draw流", sourceTag, obvaDexAd.getPositionid(), "rads", "");
                        }
                    } else {
                        Logger.logDebug("广告数据为空");
                        // A listener that throws is caught here so the failure report below still
                        // runs.
                        try {
                            if (listener != null) {
                                listener.onError(100017, "暂时没有获取到广告!");
                            }
                        } catch (Throwable e1) {
                            e1.printStackTrace();
                        }

                        //上报快手返回的失败信息;
                        reportAdEvent(activity, "rade", obvaDexAd, adBean, "100017", "快手list返回为null", sourceTag, extraInfo);
                        if (obvaDexAd != null) {
                            LogFileWriter.logEvent("BI上报：快手draw流返回失败", sourceTag, obvaDexAd.getPositionid(), "rade", "快手返回的list为空");
                        }
                    }
                }
            });
            // The request event is reported after loadDrawAd returns, whatever the outcome; if the
            // SDK calls back synchronously, the result events are reported before this one.
            reportAdEvent(activity, "radac", obvaDexAd, adBean, "", "", sourceTag, extraInfo);
            if (obvaDexAd != null) {
                LogFileWriter.logEvent("BI上报：快手draw流", sourceTag, obvaDexAd.getPositionid(), "radac", "");
            }
        } catch (Throwable e) {
            e.printStackTrace();
            String errorInfo = StorageUtils.getStackTraceString(e);
            Logger.logWarning("Draw流:" + errorInfo);
            // listener is still null if the array could not be unpacked as far as index 3, and the
            // callback is skipped in that case.
            if (listener != null) {
                listener.onError(100065, errorInfo);
            }
            //单独上报error事件
            reportAdEvent(activity, "rade", obvaDexAd, adBean, "100065", errorInfo, sourceTag, extraInfo);
            //上报异常信息
            reportAdEvent(activity, "adep", null, null, "100065", errorInfo, sourceTag, extraInfo);
            if (obvaDexAd != null) {
                LogFileWriter.logEvent("BI上报：快手draw流异常", sourceTag, obvaDexAd.getPositionid(), "rade", "异常信息：" + errorInfo);
            }
        }
    }

}

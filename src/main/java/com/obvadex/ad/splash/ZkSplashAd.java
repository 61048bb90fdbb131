/*
 * Drives one splash load. excute unpacks the positional params array into protected fields, picks
 * the entry at index, calls load and reports the start. The loaded ad's callbacks come back
 * through onShown, onClicked, onDismissed and onFailed, each of which notifies splashListener when
 * it is set and reports through report. A subclass such as OptGdtSplashAd replaces only load and
 * relies on the fields excute sets before calling it.
 */
package com.obvadex.ad.splash;

import android.app.Activity;

import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.interfaces.DnAdTransferCallBack;
import com.obvadex.ad.util.LogFileWriter;
import com.obvadex.ad.util.Logger;
import com.obvadex.ad.util.StorageUtils;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.mediation.request.AdTask;
import com.obvadex.sdk.main.ObvaDexAdNative;
import com.obvadex.zkad.bean.ZkAdRequest;
import com.obvadex.zkad.listener.SplashAdListener;
import com.obvadex.zkad.managers.ZKAdManagerHolder;

import java.util.List;

/**
 * Runs one splash request through the own network for the entry at index in adInfoList, into the
 * ad's view. Results go to splashListener, failures to transferCallBack with the list and index,
 * and each step is reported through reportAdEvent.
 */
public class ZkSplashAd extends AdTask {

    protected Activity activity;
    protected ObvaDexAdNative.SplashListener splashListener;
    protected int index;
    protected ObvaDexAD obvaDexAd;
    protected List<NewAdInfo.DataBean> adInfoList;
    protected DnAdTransferCallBack transferCallBack;
    protected String pageTag;
    protected NewAdInfo.DataBean adInfo;
    protected String extraInfo;

    @SuppressWarnings("unchecked")
    @Override
    public void excute(String key, Object o) {
        Logger.logDebug("excute " + getClass().getSimpleName() + ":" + System.currentTimeMillis());
        try {
            // params: activity, ad, ad list, splash listener, index, transfer callback, tag
            Object[] params = (Object[]) o;
            activity = (Activity) params[0];
            obvaDexAd = (ObvaDexAD) params[1];
            adInfoList = (List<NewAdInfo.DataBean>) params[2];
            splashListener = (ObvaDexAdNative.SplashListener) params[3];
            // The cast unboxes an Integer; a null or non-Integer slot throws and lands in the
            // catch below.
            index = (int) params[4];
            transferCallBack = (DnAdTransferCallBack) params[5];
            pageTag = (String) params[6];
            // An index outside the list throws IndexOutOfBoundsException, which is handled by the
            // catch below.
            adInfo = adInfoList.get(index);
            extraInfo = adInfo.getExtra_info();
            load();
            // Runs only if load returns without throwing; a throw from load skips this report and
            // goes to onFailed instead.
            report("radac", "", "");
        } catch (Throwable t) {
            t.printStackTrace();
            onFailed(100035, StorageUtils.getStackTraceString(t));
        }
    }

    protected void load() {
        // A null union info throws here, inside excute's try, so it ends in onFailed with code
        // 100035.
        ZkAdRequest request = new ZkAdRequest.Builder().setPositionId(adInfo.getUnionInfo().getPositionId()).build();
        ZKAdManagerHolder.get().createZKAdNative().loadSplashAd(activity, request, obvaDexAd.getView(), new SplashAdListener() {
            @Override
            public void onAdError(int code, String message) {
                onFailed(code, message);
            }

            @Override
            public void onAdShow() {
                onShown();
            }

            @Override
            public void onAdClicked() {
                onClicked();
            }

            @Override
            public void onAdDismissed() {
                onDismissed();
            }
        });
    }

    /**
     * One show callback produces two listener calls, onShow then onPresent, and two reports, rads
     * then exads, in that order.
     */
    protected void onShown() {
        if (splashListener != null) {
            splashListener.onShow();
            splashListener.onPresent();
        }
        report("rads", "", "");
        report("exads", "", "");
    }

    protected void onClicked() {
        if (splashListener != null) {
            splashListener.onClicked();
        }
        report("ckads", "", "");
    }

    protected void onDismissed() {
        if (splashListener != null) {
            splashListener.onADDismissed();
        }
        report("adclose", "", "");
    }

    /**
     * The transfer callback receives the whole list with the failing index, so it can tell which
     * entry failed.
     */
    protected void onFailed(int code, String message) {
        Logger.logDebug(getClass().getSimpleName() + " onError: " + message);
        // Wrapped in its own try, so a throw from the callback, or a null obvaDexAd, still lets
        // the rade report below run.
        try {
            if (transferCallBack != null) {
                transferCallBack.onErrorSplash(adInfoList, index, code, message, pageTag, obvaDexAd.getPositionid());
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        // The int code is sent as text, e.g. 100035 becomes "100035".
        report("rade", code + "", message);
    }

    /**
     * Every event goes to reportAdEvent with the current entry, tag and extra info; the file log
     * is written only when obvaDexAd is set, since it needs its position id.
     */
    private void report(String action, String code, String message) {
        reportAdEvent(activity, action, obvaDexAd, adInfo, code, message, pageTag, extraInfo);
        if (obvaDexAd != null) {
            LogFileWriter.logEvent("BI上报:开屏 " + getClass().getSimpleName(), pageTag, obvaDexAd.getPositionid(), action, message);
        }
    }
}

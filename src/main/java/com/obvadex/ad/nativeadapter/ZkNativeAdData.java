/*
 * Wraps one own-network NativeInformationAd as feed data for the host to render. Text and image
 * getters read the wrapped ad, and the other getters return fixed values. bindView() counts as the
 * exposure: it fires onADExposed and an 'exads' report at once, and makes each click view fire
 * onADClicked and a 'ckads' report. Every report carries the request, network entry and reportKey
 * given at construction.
 */
package com.obvadex.ad.nativeadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obvadex.ad.util.AdDispatcher;
import com.obvadex.ad.util.LogFileWriter;
import com.obvadex.ad.util.Logger;
import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.b.main.info.NativeAdListener;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.b.main.info.ObvaDexAdNativeData;
import com.obvadex.zkad.bean.NativeInformationAd;

import java.util.ArrayList;
import java.util.List;

/**
 * A self-rendered feed ad of the own network: shown once bound, clicked through its click views.
 */
public class ZkNativeAdData implements ObvaDexAdNativeData {
    private final NativeInformationAd zkAd;
    private final ObvaDexAD obvaDexAd;
    private final NewAdInfo.DataBean adInfo;
    private final String reportKey;

    /**
     * The context argument is not kept, because bindView() receives its own.
     */
    public ZkNativeAdData(Context context, NativeInformationAd zkAd, ObvaDexAD obvaDexAd, NewAdInfo.DataBean adInfo, String reportKey) {
        this.zkAd = zkAd;
        this.obvaDexAd = obvaDexAd;
        this.adInfo = adInfo;
        this.reportKey = reportKey;
    }

    @Override
    public void bindView(final Context context, ViewGroup viewGroup, FrameLayout flMedia, List<View> clickViews, final NativeAdListener adListener) {
        // Each view's existing click listener is replaced. With a null list no clicks are tracked,
        // but the exposure below is still reported.
        if (clickViews != null) {
            for (View view : clickViews) {
                view.setOnClickListener(v -> {
                    Logger.logDebug("ZK Info onADClicked");
                    if (adListener != null) {
                        adListener.onADClicked();
                    }
                    AdDispatcher.dispatchAd(context, "ckads", obvaDexAd, adInfo, "", "", reportKey, adInfo.getExtra_info());
                });
            }
        }
        // Exposure is reported on every bindView call without any visibility check, so binding the
        // same ad twice reports it twice.
        Logger.logDebug("ZK Info onADExposed!");
        if (adListener != null) {
            adListener.onADExposed();
        }
        AdDispatcher.dispatchAd(context, "exads", obvaDexAd, adInfo, "", "", reportKey, adInfo.getExtra_info());
        LogFileWriter.logEvent("BI上报：直客自渲染：", reportKey, obvaDexAd.getPositionid(), "exads", "");
    }

    /**
     * destroy() and resume() do nothing, so the click listeners set in bindView stay on the
     * caller's views.
     */
    @Override
    public void destroy() {
    }

    @Override
    public String getLogoUrl() {
        // An empty string rather than null is returned, as this network supplies no logo.
        return "";
    }

    @Override
    public int getAdFrom() {
        return adInfo.getAd_from();
    }

    @Override
    public int getAdPatternType() {
        return 1;
    }

    @Override
    public boolean isAPP() {
        return false;
    }

    @Override
    public int getAppScore() {
        return 0;
    }

    @Override
    public String getDese() {
        return zkAd.getDescription();
    }

    /**
     * The single image URL serves as the icon, the main image and the one-element image list.
     */
    @Override
    public String getIconUrl() {
        return zkAd.getImageUrl();
    }

    @Override
    public List<String> getImgList() {
        // A new list is built on each call, so a caller can change it without touching this ad.
        List<String> images = new ArrayList<>();
        images.add(zkAd.getImageUrl());
        return images;
    }

    @Override
    public String getImgUrl() {
        return zkAd.getImageUrl();
    }

    @Override
    public String getTitle() {
        return zkAd.getTitle();
    }

    @Override
    public int getVideoDuration() {
        return 0;
    }

    @Override
    public void resume() {
    }
}

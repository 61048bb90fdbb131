/*
 * Adapts a Kuaishou native ad to ObvaDexAdNativeData. bindView registers the caller's view and
 * click views directly with the SDK, with no wrapping container, then forwards the SDK's click and
 * show callbacks to the app listener and reports them through AdDispatcher and LogFileWriter. When
 * the material type is 1, it also sets a video play listener, builds a play config with sound off
 * and no data-flow autostart, and puts the SDK's video view into flMedia. The same material-type
 * test makes getAdPatternType return 2. The getters map SDK fields, and the image list is
 * converted from SDK image objects into URL strings.
 */
package com.obvadex.ad.nativeadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.ad.util.AdDispatcher;
import com.obvadex.ad.util.LogFileWriter;
import com.obvadex.ad.util.Logger;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.b.main.info.ObvaDexAdNativeData;
import com.obvadex.b.main.info.NativeAdListener;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsNativeAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapts a KsNativeAd to ObvaDexAdNativeData. resume and destroy do nothing for this source.
 */
public class KsNativeAdData implements ObvaDexAdNativeData {

    private KsNativeAd ksAd;
    private ObvaDexAD obvaDexAd;
    private NewAdInfo.DataBean adInfo;
    private String reportKey;
    private Context context;

    public KsNativeAdData(Context context, KsNativeAd ksAd, ObvaDexAD obvaDexAd, NewAdInfo.DataBean adInfo, String reportKey) {
        this.context = context;
        this.ksAd = ksAd;
        this.obvaDexAd = obvaDexAd;
        this.adInfo = adInfo;
        this.reportKey = reportKey;
    }

    /**
     * 广告容器
     */
    public void bindView(Context context, ViewGroup viewGroup, FrameLayout flMedia, final List<View> clickViews, final NativeAdListener adListener) {
        // clickViews are registered with viewGroup, so the SDK's click and show events arrive
        // through this listener.
        ksAd.registerViewForInteraction(viewGroup, clickViews, new KsNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, KsNativeAd ksNativeAd) {
                // Both callbacks do nothing when the SDK passes a null ad: no listener call and no
                // report.
                if (ksNativeAd != null) {
                    Logger.logDebug("KS Info onADClicked");
                    if (adListener != null) {
                        adListener.onADClicked();
                    }
                    // Here context is the bindView argument, which shadows the field of the same
                    // name.
                    AdDispatcher.dispatchAd(context, "ckads", obvaDexAd, adInfo, "", "", reportKey, adInfo.getExtra_info());
                    if (obvaDexAd != null) {
                        LogFileWriter.logEvent("BI上报：快手自渲染：", reportKey, obvaDexAd.getPositionid(), "ckads", "");
                    }

                }
            }

            @Override
            public void onAdShow(KsNativeAd ksNativeAd) {
                if (ksNativeAd != null) {
                    Logger.logDebug("KS Info onADExposed!");
                    if (adListener != null) {
                        adListener.onADExposed();
                    }
                    AdDispatcher.dispatchAd(context, "exads", obvaDexAd, adInfo, "", "", reportKey, adInfo.getExtra_info());
                    if (obvaDexAd != null) {
                        LogFileWriter.logEvent("BI上报：快手自渲染：", reportKey, obvaDexAd.getPositionid(), "exads", "");
                    }
                }
            }

        });
        //如果视频 图片视频 视频处理
        if (ksAd.getMaterialType() == 1) {
            // Video handling runs only for material type 1. Any other type leaves flMedia alone.
            ksAd.setVideoPlayListener(new KsNativeAd.VideoPlayListener() {
                @Override
                public void onVideoPlayStart() {
                    Logger.logDebug("KS onVideoPlayStart");
                }

                @Override
                public void onVideoPlayError(int i, int i1) {
                    Logger.logDebug("KS onVideoPlayError");
                    if(adListener!=null){
                        adListener.onADError("KS information play error:"+i);
                    }
                }

                @Override
                public void onVideoPlayComplete() {
                    Logger.logDebug("KS onVideoPlayComplete");
                }
            });

            //配置信息
            KsAdVideoPlayConfig adVideoPlayConfig = new KsAdVideoPlayConfig.Builder()
                    .videoSoundEnable(false)
                    .dataFlowAutoStart(false)
                    .build();


            //获取视频容器
            View videoView = ksAd.getVideoView(context, adVideoPlayConfig);
            // The view is attached only when it has no parent. A view already in a hierarchy, for
            // example from an earlier bind, would throw if added again. For video ads, flMedia
            // must be non-null here.
            if (videoView != null && videoView.getParent() == null) {
                flMedia.removeAllViews();
                flMedia.addView(videoView);
            }
        }
    }

    public void resume() {
    }

    public void destroy() {
    }

    @Override
    public String getLogoUrl() {
        return "https://ad-static.example/ad-material/file/8748dd9208d4458f4330d0b5fafc63ec.png";
    }

    @Override
    public int getAdFrom() {
        // A constant source code for this adapter.
        return 16;
    }

    @Override
    public int getAdPatternType() {
        // The same test as in bindView: material type 1 gives 2, and every other value gives 1.
        if (ksAd.getMaterialType() == 1) {
            return 2;

        }
        return 1;
    }

    @Override
    public int getAppScore() {
        // The cast drops the fraction; for example, 4.8 becomes 4.
        return (int) ksAd.getAppScore();
    }

    public String getDese() {
        if (hasAd()) {
            return ksAd.getAdDescription();
        }
        return null;
    }


    public String getIconUrl() {

        if (hasAd()) {
            return ksAd.getAppIconUrl();
        }
        return null;
    }


    /**
     * Builds a new list of URLs on each call. It is empty, never null, both when there is no ad
     * and when the SDK has no image list.
     */
    public List<String> getImgList() {
        if (hasAd()) {
            List<String> images = new ArrayList<>();
            if (ksAd.getImageList() != null) {
                for (int i = 0; i < ksAd.getImageList().size(); i++) {
                    images.add(ksAd.getImageList().get(i).getImageUrl());
                }
            }
            return images;
        }
        return new ArrayList<String>();
    }

    /**
     * Takes the first image's URL, or "" when there is no ad or the image list is null or empty.
     */
    public String getImgUrl() {
        if (hasAd()) {
            if (ksAd.getImageList() != null && !ksAd.getImageList().isEmpty()) {
                return ksAd.getImageList().get(0).getImageUrl();
            }

        }
        return "";
    }

    public String getTitle() {

        // Always empty. The SDK ad's title is not read.
        return "";
    }

    public int getVideoDuration() {
        return ksAd.getVideoDuration();
    }

    private boolean hasAd() {
        return ksAd != null;
    }

    @Override
    public boolean isAPP() {
        return true;
    }
}

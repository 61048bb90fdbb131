/*
 * Adapts a JD native ad, together with its already-fetched JadMaterialData, to
 * ObvaDexAdNativeData. bindView registers the caller's view and click views with the SDK, casting
 * the passed context to Activity, so that context must be one. The SDK's visible and click
 * callbacks are forwarded to the app listener and reported through AdDispatcher and LogFileWriter.
 * Title, description and images come from materialData. Icon, image URL, score and video duration
 * are fixed values, the pattern type is always 1, and resume does nothing.
 */
package com.obvadex.ad.nativeadapter;

import android.app.Activity;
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
import com.jd.ad.sdk.core.an.JadMaterialData;
import com.jd.ad.sdk.core.an.JadNativeAd;
import com.jd.ad.sdk.core.an.JadNativeAdInteractionListener;

import java.util.List;

public class JdNativeAdData implements ObvaDexAdNativeData {

    private JadNativeAd jadAd;
    private ObvaDexAD obvaDexAd;
    private NewAdInfo.DataBean adInfo;
    private String reportKey;
    private Context context;
    /**
     * The source for title, description and image list. Those getters call it without a check, so
     * it must be non-null.
     */
    private JadMaterialData materialData;

    public JdNativeAdData(Context context, JadNativeAd jadAd, JadMaterialData materialData, ObvaDexAD obvaDexAd, NewAdInfo.DataBean adInfo, String reportKey) {
        this.jadAd = jadAd;
        this.materialData = materialData;
        this.obvaDexAd = obvaDexAd;
        this.adInfo = adInfo;
        this.reportKey = reportKey;
        this.context = context;
    }

    /**
     * 广告容器
     */
    public void bindView(Context context, ViewGroup viewGroup, FrameLayout flMedia, final List<View> clickViews, final NativeAdListener adListener) {

        // 给自渲染view设置点击和关闭广告事件
        jadAd.registerNativeView((Activity) context, viewGroup, clickViews, null, new JadNativeAdInteractionListener() {
            // Exposure: notify the app listener, then report the exads event.
            @Override
            public void nativeAdBecomeVisible(JadNativeAd nativeAd) {
                Logger.logDebug("JD Info onADExposed!");
                // Everything runs inside catch Throwable, so a failure in the listener or
                // reporting, such as a null obvaDexAd, is printed and not thrown into the SDK
                // callback.
                try {
                    if (adListener != null) {
                        adListener.onADExposed();
                    }
                    // Reports with the context stored at construction, not the bindView argument,
                    // which is used only for the Activity cast.
                    AdDispatcher.dispatchAd(JdNativeAdData.this.context, "exads", obvaDexAd, adInfo, "", "", reportKey, adInfo.getExtra_info());
                    LogFileWriter.logEvent("BI上报：京东自渲染", reportKey, obvaDexAd.getPositionid(), "exads", "");
                    // 广告物料可见上报
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            // Clicks follow the same steps as exposure, with the ckads tag and the same catch-all.
            @Override
            public void nativeAdDidClick(JadNativeAd nativeAd, View view) {
                Logger.logDebug("JD Info onADClicked!");
                try {
                    if (adListener != null) {
                        adListener.onADClicked();
                    }
                    AdDispatcher.dispatchAd(JdNativeAdData.this.context, "ckads", obvaDexAd, adInfo, "", "", reportKey, adInfo.getExtra_info());
                    LogFileWriter.logEvent("BI上报：京东自渲染", reportKey, obvaDexAd.getPositionid(), "ckads", "");
                    // 广告物料点击上报
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }


            // Closing is ignored: the listener is not called and nothing is reported.
            @Override
            public void nativeAdDidClose(JadNativeAd nativeAd, View view) {
            }
        });

    }

    /**
     * Only destroys the SDK ad. materialData is kept.
     */
    public void destroy() {
        if (jadAd != null) {
            jadAd.destroy();
        }
    }

    @Override
    public String getLogoUrl() {

        return "https://ad-static.example/ad-material/file/6f02c788b2abf23fe507737f1416a044.png";

    }

    @Override
    public int getAdFrom() {
        // A constant source code for this adapter.
        return 15;
    }

    @Override
    public int getAdPatternType() {

        // Always 1, so a JD ad is never reported as the video pattern 2.
        return 1;

    }

    @Override
    public boolean isAPP() {
        return true;
    }

    @Override
    public int getAppScore() {

        return 0;
    }


    public String getDese() {
        return materialData.getAdDescription();
    }


    public String getIconUrl() {

        // Always empty. This adapter exposes its images only through getImgList.
        return "";
    }


    public List<String> getImgList() {
        // Returns the SDK's list directly from the material data, with no conversion.
        return materialData.getAdImages();
    }

    public String getImgUrl() {

        return "";
    }

    public String getTitle() {


        return materialData.getAdTitle();
    }

    public int getVideoDuration() {
        return 0;
    }


    /**
     * A no-op. There is nothing to resume for this source.
     */
    public void resume() {
    }
}

/*
 * Adapts one GDT unified native ad to the mediation layer's ObvaDexAdNativeData interface.
 * bindView wraps the caller's view in a NativeAdContainer, reusing one that is already its parent,
 * and binds the SDK ad to that container. It then forwards the SDK's exposure, click and error
 * callbacks to the app's NativeAdListener and reports each event through AdDispatcher and
 * LogFileWriter, using the shared obvaDexAd, adInfo and reportKey. For video ads it places a
 * MediaView in the supplied FrameLayout. Events can only reach the listener after bindView has
 * run, because the SDK listeners are registered there.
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
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 * Adapts a NativeUnifiedADData to ObvaDexAdNativeData. Most getters fall back when gdtAd is null,
 * but bindView, getAdPatternType, getAppScore and getVideoDuration call it directly.
 */
public class GdtNativeAdData implements ObvaDexAdNativeData {

    /**
     * Set only in the constructor and never reassigned, so the hasAd checks below give the same
     * answer for the whole life of the object.
     */
    private NativeUnifiedADData gdtAd;
    private ObvaDexAD obvaDexAd;
    private NewAdInfo.DataBean adInfo;
    /**
     * adInfo and reportKey are passed unchanged into every AdDispatcher and LogFileWriter call, so
     * all reports from one instance share them.
     */
    private String reportKey;
    private Context context;

    public GdtNativeAdData(Context context, NativeUnifiedADData gdtAd, ObvaDexAD obvaDexAd, NewAdInfo.DataBean adInfo, String reportKey) {
        this.context = context;
        this.gdtAd = gdtAd;
        this.obvaDexAd = obvaDexAd;
        this.adInfo = adInfo;
        this.reportKey = reportKey;
    }

    /**
     * 广告容器
     */
    public void bindView(Context context, ViewGroup viewGroup, FrameLayout flMedia, final List<View> clickViews, final NativeAdListener adListener) {

        //把传入的数据检查包含一层 NativeAdContainer 容器
        NativeAdContainer parentItemContainer;
        // The else branch puts the view inside a new container. A second bindView on the same view
        // therefore finds that container as its parent and reuses it, instead of nesting another
        // container.
        if (viewGroup.getParent() instanceof NativeAdContainer) {
            parentItemContainer = (NativeAdContainer) viewGroup.getParent();
            Logger.logDebugWithFlag(true, "信息流自渲染已经包含NativeAdContainer了！");
        } else {
            // Swaps the container into the view's old slot. The view must already have a ViewGroup
            // parent and layout params, since both are read here before anything is detached.
            parentItemContainer = new NativeAdContainer(context);
            ViewGroup.LayoutParams params0 = viewGroup.getLayoutParams();
            // The params are copied so the container takes the view's size in the old parent,
            // while the original params object stays with the view when it is re-added inside the
            // container.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(params0);
            ViewGroup vg = (ViewGroup) viewGroup.getParent();
            vg.removeView(viewGroup);
            // The view is removed before the container is added. A view can have only one parent,
            // so viewGroup must be detached before it can go into parentItemContainer.
            vg.addView(parentItemContainer, params);
            parentItemContainer.addView(viewGroup);
            Logger.logDebugWithFlag(true, "信息流自渲染第一次bindView了！");
        }
        //配置视频宽高， 详见广点通文档
        FrameLayout.LayoutParams mediaParams = new FrameLayout.LayoutParams(0, 0);
        // The ad is bound to the container, not to viewGroup. The listener set next is attached
        // after this binding.
        gdtAd.bindAdToView(context, parentItemContainer, mediaParams, clickViews);
        //设置广告曝光监听
        gdtAd.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                // Each callback notifies the app listener first, if there is one, then reports
                // with its own event tag. The file log is written only when obvaDexAd is present.
                Logger.logDebug("GDT Info onADExposed!");
                if (adListener != null) {
                    adListener.onADExposed();
                }
                AdDispatcher.dispatchAd(context, "exads", obvaDexAd, adInfo, "", "", reportKey, adInfo.getExtra_info());
                // The file log needs obvaDexAd for the position id. The dispatch above receives it
                // as is.
                if (obvaDexAd != null) {
                    LogFileWriter.logEvent("BI上报：广点通自渲染", reportKey, obvaDexAd.getPositionid(), "exads", "");
                }
            }

            @Override
            public void onADClicked() {
                Logger.logDebug("GDT Info onADClicked");
                if (adListener != null) {
                    adListener.onADClicked();
                }
                AdDispatcher.dispatchAd(context, "ckads", obvaDexAd, adInfo, "", "", reportKey, adInfo.getExtra_info());
                if (obvaDexAd != null) {
                    LogFileWriter.logEvent("BI上报：广点通自渲染", reportKey, obvaDexAd.getPositionid(), "ckads", "");
                }
            }

            @Override
            public void onADError(AdError adError) {
                Logger.logDebug("GDT Info onADError：" + adError.getErrorMsg());
                // The error code is turned into a string by concatenation, and the message fills
                // the field that exposure and click leave empty. Errors go to AdDispatcher but not
                // to adListener.
                AdDispatcher.dispatchAd(context, "rade", obvaDexAd, adInfo, adError.getErrorCode() + "", adError.getErrorMsg(), reportKey, adInfo.getExtra_info());
                if (obvaDexAd != null) {
                    LogFileWriter.logEvent("BI上报：广点通自渲染错误：", reportKey, obvaDexAd.getPositionid(), "rade", "失败信息：" + adError.getErrorMsg());
                }
            }

            // Status changes are ignored: nothing is logged, reported or forwarded.
            @Override
            public void onADStatusChanged() {
            }
        });

        //如果视频 图片视频 视频处理
        if (gdtAd.getAdPatternType() == 2) {
            //视频课位 判空
            if (null != flMedia) {
                MediaView mediaView = new MediaView(context);
                // The old children are cleared first, so binding again does not stack one
                // MediaView on top of another.
                flMedia.removeAllViews();
                flMedia.addView(mediaView);
                //配置视频参数
                VideoOption.Builder videoOption = new VideoOption.Builder();
                videoOption.setAutoPlayPolicy(0);// 自动播放网络变化策略
                videoOption.setAutoPlayMuted(false);//是否在自动播放时静音
                videoOption.setDetailPageMuted(true);//是否在详情页静音
                videoOption.setNeedCoverImage(true);//是否需要封面图
                videoOption.setNeedProgressBar(false);//是否需要进度条
                videoOption.setEnableDetailPage(true);//是否开启点击跳转到详情页
                videoOption.setEnableUserControl(false);//是否允许用户操作
                // A new VideoOption is built on every bind. Nothing is shared between calls.
                VideoOption videoOption1 = videoOption.build();
                gdtAd.bindMediaView(mediaView, videoOption1, new NativeADMediaListener() {
                    @Override
                    public void onVideoInit() {
                        Logger.logDebug("GDT onVideoInit");
                    }


                    @Override
                    public void onVideoLoading() {
                        Logger.logDebug("GDT onVideoLoading");
                    }

                    @Override
                    public void onVideoReady() {
                        Logger.logDebug("GDT onVideoReady");
                    }

                    @Override
                    public void onVideoLoaded(int videoDuration) {
                        Logger.logDebug("GDT onVideoLoaded:" + videoDuration);
                    }

                    @Override
                    public void onVideoStart() {
                        Logger.logDebug("GDT onVideoStart");
                    }

                    @Override
                    public void onVideoPause() {
                        Logger.logDebug("GDT onVideoPause");
                    }


                    @Override
                    public void onVideoResume() {
                        Logger.logDebug("GDT onVideoResume");
                    }

                    @Override
                    public void onVideoCompleted() {
                        Logger.logDebug("GDT onVideoCompleted");
                    }

                    @Override
                    public void onVideoStop() {
                        Logger.logDebug("GDT onVideoStop");
                    }

                    @Override
                    public void onVideoClicked() {
                        Logger.logDebug("GDT onVideoClicked");
                    }

                    // Of all the video callbacks, only this one reaches the app listener. The
                    // others just log, and video errors are not sent to AdDispatcher.
                    @Override
                    public void onVideoError(AdError error) {
                        String msg = "GDT onVideoError:" + error.getErrorMsg();
                        Logger.logDebug(msg);
                        if (adListener != null) {
                            adListener.onADError(error.getErrorMsg());
                        }
                    }
                });

            } else {
                // A video ad without a media container still stays bound for exposure and clicks.
                // The app is only told about the missing container through onADError.
                if (adListener != null) {
                    adListener.onADError("App展示广告的容器为null,请检查一下传入的FrameLayout");
                }
            }
        }

    }

    public void destroy() {
        if (hasAd()) {
            gdtAd.destroy();
        }
    }

    @Override
    public String getLogoUrl() {
        // The same fixed logo URL is returned for every GDT ad, whatever the ad's own data.
        return "http://ad-static.example/ad-material/images/zkp1JsToJU37lxHCBCzosOHT7USjRolu2Qgx5D7n.png";

    }

    @Override
    public int getAdFrom() {
        // A constant source code for this adapter. The other adapters in this package return 15
        // and 16.
        return 5;
    }

    @Override
    public int getAdPatternType() {
        // Passes 2 through and turns every other SDK value into 1; for example, 3 becomes 1.
        if (gdtAd.getAdPatternType() == 2) {
            return 2;
        }
        return 1;
    }

    @Override
    public boolean isAPP() {
        return true;
    }

    @Override
    public int getAppScore() {
        return gdtAd.getAppScore();
    }


    public String getDese() {
        if (hasAd()) {
            return gdtAd.getDesc();
        }
        return "";
    }


    public String getIconUrl() {
        if (hasAd()) {
            return gdtAd.getIconUrl();
        }
        return "";
    }


    /**
     * With no ad this returns null rather than an empty list, unlike the empty-string fallbacks
     * nearby, so callers must check for null.
     */
    public List<String> getImgList() {
        if (hasAd()) {
            return gdtAd.getImgList();
        }
        return null;
    }

    public String getImgUrl() {
        if (hasAd()) {
            return gdtAd.getImgUrl();
        }
        return "";
    }

    /**
     * Falls back to null, not "", when there is no ad.
     */
    public String getTitle() {
        if (hasAd()) {
            return gdtAd.getTitle();
        }
        return null;
    }

    public int getVideoDuration() {
        return gdtAd.getVideoDuration();
    }

    public void resume() {
        if (hasAd()) {
            gdtAd.resume();
        }
    }

    /**
     * Only checks the reference. It is used as the guard by destroy, resume and the text getters.
     */
    private boolean hasAd() {
        return gdtAd != null;
    }
}

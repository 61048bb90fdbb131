/*
 * Loads one GDT native express (template) ad for one entry of a mediation list. It renders that ad
 * and relays its life cycle to a template listener and to the platform's event reports. excute
 * copies its argument array into fields, picks the data entry at index, settles the view size,
 * initialises the SDK and asks for one ad. The anonymous listener then carries the flow forward on
 * SDK callbacks, reading the same fields. Video ads are preloaded and rendered once cached, other
 * ads render at once, and only a successful render hands the view to the template listener. On a
 * failed load or render, on a video error before caching, or on a setup exception, onErrorTemplate
 * is called with the same list, index and report key, and a "rade" event is reported.
 */
package com.obvadex.ads.template;

import android.app.Activity;
import android.view.ViewGroup;

import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.interfaces.DnAdTransferCallBack;
import com.obvadex.mediation.request.AdTask;
import com.obvadex.ad.util.GdtSdkHelper;
import com.obvadex.ad.util.LogFileWriter;
import com.obvadex.ad.util.Logger;
import com.obvadex.ad.util.StorageUtils;
import com.obvadex.b.global.DnGlobal;
import com.obvadex.sdk.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Description:信息流模板广告</p >
 */
public class GdtTemplateAd extends AdTask {

    private Activity activity;
    private ObvaDexAD obvaDexAd;
    private List<NewAdInfo.DataBean> dataList;
    private DnAdTransferCallBack transferCallBack;
    private ObvaDexAdNative.ObvaDexTemplateListener templateListener;
    /**
     * Raw argument array kept after the cast; the typed fields below are all read out of it.
     */
    private Object[] args;
    /**
     * Loader built in excute; the load result arrives through the listener passed to its
     * constructor.
     */
    private NativeExpressAD nativeExpressAd;
    /**
     * Set from the first loaded ad in onADLoaded; later read by onVideoCached and onRenderSuccess,
     * not taken from the callback parameters.
     */
    private NativeExpressADView expressView;

    //自己控制的变量
    private String positionId;
    /**
     * The entry at index in dataList; its union info supplies the position id and app id, and it
     * goes into every reportEvent call.
     */
    private NewAdInfo.DataBean currentData;//广告信息数对象
    private String extraInfo;
    private int expressWidth;
    private int expressHeight;
    //排序：
    private int index = 0;
    /**
     * Extra reporting key from args[6], passed to every reportEvent and LogFileWriter call.
     */
    private String reportKey;


    /**
     * Expects args to be an Object[] of at least seven entries, in this order: Activity, ObvaDexAD,
     * list of DataBean, transfer callback, int index, template listener and report key. A bad cast
     * or a short array lands in the catch below. If that happens before args[3] is read,
     * transferCallBack is still null and no failure callback fires.
     */
    @Override
    public void excute(String pts, Object args) {
        // The try spans only the synchronous setup and load request; it covers the listener
        // methods only when the SDK calls them from inside this try.
        try {
            Logger.logDebug("excute GDTTemplate:" + System.currentTimeMillis());
            //初始化参数
            this.args = (Object[]) args;
            activity = (Activity) this.args[0];//上下文
            obvaDexAd = (ObvaDexAD) this.args[1];//广告参数--信息
            // Unchecked raw cast: the element type is only checked when an element is read.
            dataList = (List) this.args[2];
            transferCallBack = (DnAdTransferCallBack) this.args[3];//广告回调
            // The cast unboxes an Integer, so a null entry throws here and reaches the catch.
            index = (int) this.args[4];//排序
            templateListener = (ObvaDexAdNative.ObvaDexTemplateListener) this.args[5];//广告回调接口，代理单个融合广
            reportKey = (String) this.args[6];//上报拓展信息

            // An index outside the list throws here, before the SDK is touched.
            currentData = dataList.get(index);//当前广告模型
            extraInfo = currentData.getExtra_info();
            // The position id comes from the union info and is the ad slot handed to the
            // NativeExpressAD constructor.
            positionId = currentData.getUnionInfo().getPositionId();//必传--广点通模板广告相关

            // The cast to int drops any fraction from the stored size; a 0 means no size was set.
            expressHeight = (int) obvaDexAd.getExpressViewHeight();//高度
            expressWidth = (int) obvaDexAd.getExpressViewWidth();//宽度
            // A zero height becomes WRAP_CONTENT and a zero width MATCH_PARENT, so width 0 and
            // height 300 give ADSize(MATCH_PARENT, 300).
            if (expressHeight == 0) {
                expressHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            if (expressWidth == 0) {
                expressWidth = ViewGroup.LayoutParams.MATCH_PARENT;
            }

            // The GDT app id is read from the same union info as the position id.
            String GdtAppId = currentData.getUnionInfo().getAppId();//GDT APPID  初始化gdt sdk
            // The regGdtInt flag picks the init route: GdtSdkHelper.initGdt when it is set,
            // otherwise GDTADManager.initWith. Both get the activity and app id.
            if (DnGlobal.getInstance().regGdtInt) {
                GdtSdkHelper.initGdt(activity, GdtAppId);  //初始化gdt sdk
            } else {
                GDTADManager.getInstance().initWith(activity, GdtAppId);
            }

            // The SDK is initialised before this loader is built, and the listener captures this
            // instance's fields.
            nativeExpressAd = new NativeExpressAD(activity, new ADSize(expressWidth, expressHeight), positionId,
                    new NativeExpressAD.NativeExpressADListener() {
                        @Override
                        public void onADLoaded(List<NativeExpressADView> adList) {
                            // Only the first ad in the list is used, which matches the single-ad
                            // request made by loadAD(1).
                            Logger.logDebug("GDT template onADLoaded：" + adList.size());
                            expressView = adList.get(0);
                            // Pattern type 2 takes the branch logged as NATIVE_VIDEO; every other
                            // type is rendered at once.
                            if (expressView.getBoundData().getAdPatternType() == 2) {
                                Logger.logDebug("GDT template NATIVE_VIDEO：");
                                expressView.setMediaListener(new NativeExpressMediaListener() {
                                    // Per-listener flag, set once the video is cached, so that
                                    // later video errors are ignored.
                                    private boolean videoCached = false;

                                    @Override
                                    public void onVideoInit(NativeExpressADView adView) {
                                        Logger.logDebug("GDT temp onVideoInit：");
                                    }

                                    @Override
                                    public void onVideoLoading(NativeExpressADView adView) {
                                        Logger.logDebug("GDT temp onVideoLoading：");
                                    }

                                    @Override
                                    public void onVideoCached(NativeExpressADView adView) {
                                        Logger.logDebug("GDT temp onVideoCached：加载成功");
                                        videoCached = true;
                                        // The render runs after caching, so a video ad's render
                                        // result arrives only after this callback.
                                        if (expressView != null) {
                                            expressView.render();
                                        }
                                    }

                                    @Override
                                    public void onVideoReady(NativeExpressADView adView, long l) {
                                        Logger.logDebug("GDT temp onVideoReady：");
                                    }

                                    @Override
                                    public void onVideoStart(NativeExpressADView adView) {
                                        Logger.logDebug("GDT temp onVideoStart：");
                                    }

                                    @Override
                                    public void onVideoPause(NativeExpressADView adView) {
                                        Logger.logDebug("GDT temp onVideoPause");
                                    }

                                    @Override
                                    public void onVideoComplete(NativeExpressADView adView) {
                                        Logger.logDebug("GDT temp onVideoComplete");
                                    }

                                    @Override
                                    public void onVideoError(NativeExpressADView adView, AdError adError) {
                                        Logger.logError("GDT temp onVideoError：" + adError.getErrorMsg() + " :code " + adError.getErrorCode());
                                        // Once cached, render has already been called and reports
                                        // its own outcome, so an error here sends no second
                                        // failure.
                                        if (videoCached) {
                                            return;
                                        }
                                        try {
                                            if (transferCallBack != null) {
                                                // Same failure callback as a failed load, but the
                                                // error text comes from the video error.
                                                transferCallBack.onErrorTemplate(dataList, index, adError.getErrorMsg(), reportKey, obvaDexAd.getPositionid());//失败回调
                                            }
                                        } catch (Throwable e) {
                                            e.printStackTrace();
                                        }
                                        // Unlike onNoAD, this report carries empty code and
                                        // message fields; the error text goes only to the file
                                        // log.
                                        reportEvent(activity, "rade", obvaDexAd, currentData, "", "", reportKey, extraInfo);
                                        if (obvaDexAd != null) {
                                            LogFileWriter.logEvent("BI上报:广点通信息流模板错误", reportKey, obvaDexAd.getPositionid(), "rade", "错误信息：" + adError.getErrorMsg());
                                        }
                                    }

                                    @Override
                                    public void onVideoPageOpen(NativeExpressADView adView) {
                                        Logger.logDebug("GDT onVideoPageOpen");
                                    }

                                    @Override
                                    public void onVideoPageClose(NativeExpressADView adView) {
                                        Logger.logDebug("GDT onVideoPageClose");
                                    }
                                });
                                // 调用广告视频的预加载接口
                                expressView.preloadVideo();
                            } else {
                                Logger.logDebug("GDT template NATIVE_IMAGE：");
                                // 图文广告直接渲染
                                expressView.render();
                            }
                        }

                        // 没有拉取到广告，按模板广告错误处理
                        @Override
                        public void onNoAD(AdError error) {
                            // This path runs when no ad is returned, so expressView is not set by
                            // it.
                            String errMsg = error.getErrorMsg();
                            Logger.logDebug("GDT temp onNoAD: " + positionId + "Code:" + error.getErrorCode() + "   errMsg:" + errMsg);
                            try {
                                if (transferCallBack != null) {
                                    // getPositionid() is called here without the null check used
                                    // further down. If obvaDexAd is null, the inner catch absorbs
                                    // the exception, so the platform report below still runs.
                                    transferCallBack.onErrorTemplate(dataList, index, errMsg, reportKey, obvaDexAd.getPositionid());//失败回调
                                }
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                            //上报平台
                            reportEvent(activity, "rade", obvaDexAd, currentData,
                                    "100017", errMsg + "", reportKey, extraInfo);
                            if (obvaDexAd != null) {
                                LogFileWriter.logEvent("BI上报:广点通信息流模板错误", reportKey, obvaDexAd.getPositionid(), "rade", "错误信息：" + errMsg);
                            }
                        }

                        /** 广告展现时的广告状态回调 **/
                        @Override
                        public void onADExposure(NativeExpressADView nativeExpressADView) {
                            Logger.logDebug("GDT temp onADExposure");
                            // The template listener is optional; the platform report below is sent
                            // whether or not it is set.
                            if (null != templateListener) {
                                templateListener.onADExposure();
                            }
                            // The exposure is reported as "exads" after the listener has been
                            // told.
                            reportEvent(activity, "exads", obvaDexAd, currentData, "", "", reportKey, extraInfo);
                            if (obvaDexAd != null) {
                                LogFileWriter.logEvent("BI上报:广点通信息流模板", reportKey, obvaDexAd.getPositionid(), "exads", "");
                            }
                        }

                        /** 广告被点击时的回调  **/
                        @Override
                        public void onADClicked(NativeExpressADView nativeExpressADView) {
                            Logger.logDebug("GDT 信息流模板 Onclick：");
                            // Clicks go to the listener first, then are reported as "ckads".
                            if (null != templateListener) {
                                templateListener.onADClicked();
                            }
                            reportEvent(activity, "ckads", obvaDexAd, currentData, "", "", reportKey, extraInfo);
                            if (obvaDexAd != null) {
                                LogFileWriter.logEvent("BI上报:广点通信息流模板", reportKey, obvaDexAd.getPositionid(), "ckads", "");
                            }
                        }

                        @Override
                        public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                            Logger.logDebug("GDT temp onADLeftApplication！：");
                        }

                        @Override
                        public void onADClosed(NativeExpressADView nativeExpressADView) {
                            Logger.logDebug("GDT temp onADClosed！：");
                            if (null != templateListener) {
                                // Close goes to onAdClose on the listener and is reported as
                                // "adclose".
                                templateListener.onAdClose();
                            }
                            reportEvent(activity, "adclose", obvaDexAd, currentData, "", "", reportKey, extraInfo);
                            if (obvaDexAd != null) {
                                LogFileWriter.logEvent("BI上报:广点通信息流模板", reportKey, obvaDexAd.getPositionid(), "adclose", "");
                            }
                        }

                        @Override
                        public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
                            Logger.logDebug("GDT temp onADOpenOverlay：");
                        }

                        @Override
                        public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {
                            Logger.logDebug("GDT temp onADCloseOverlay：");
                        }

                        /** 广告渲染失败时的回调 **/
                        @Override
                        public void onRenderFail(NativeExpressADView nativeExpressADView) {
                            Logger.logError("GDT 广告渲染失败！：");
                            try {
                                if (transferCallBack != null) {
                                    // A render failure has no SDK error text, so a fixed message
                                    // goes to the failure callback.
                                    transferCallBack.onErrorTemplate(dataList, index, "GDT AD render is fail", reportKey, obvaDexAd.getPositionid());//失败回调
                                }
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                            //上报平台
                            reportEvent(activity, "rade", obvaDexAd, currentData, "", "", reportKey, extraInfo);
                            if (obvaDexAd != null) {
                                LogFileWriter.logEvent("BI上报:广点通信息流模板渲染失败", reportKey, obvaDexAd.getPositionid(), "rade", "");
                            }
                        }

                        /** 广告渲染成功时的回调 **/
                        @Override
                        public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                            Logger.logDebug("GDT temp 广告渲染成功！：");
                            // The raw list holds the stored expressView, the view taken in
                            // onADLoaded, not the callback argument.
                            List list = new ArrayList<>();
                            list.add(expressView);
                            if (null != templateListener) {
                                // This is the only place the template listener receives a loaded
                                // view, so a load that never renders never reaches onADLoaded.
                                templateListener.onADLoaded(list);
                            }
                            // "rads" marks a successful render, not just a successful fetch.
                            reportEvent(activity, "rads", obvaDexAd, currentData, "", "", reportKey, extraInfo);
                            if (obvaDexAd != null) {
                                LogFileWriter.logEvent("BI上报:广点通信息流模板", reportKey, obvaDexAd.getPositionid(), "rads", "");
                            }
                        }
                    });

            //广告视频播放参数
            VideoOption videoOption = new VideoOption.Builder()
                    .setAutoPlayPolicy(0)//自动播放策略
                    .setAutoPlayMuted(true)//视频初始为静音
                    .build();
            // The options built above (auto-play policy 0, start muted) are attached before the
            // load request.
            nativeExpressAd.setVideoOption(videoOption);
            // The play policy value 1 is passed through to the SDK as it stands.
            nativeExpressAd.setVideoPlayPolicy(1);//设置视频播放策略
            //拉取一条广告
            nativeExpressAd.loadAD(1);
            // "radac" is reported right after the request is made, before any callback result.
            reportEvent(activity, "radac", obvaDexAd, currentData, "", "", reportKey, extraInfo);
            if (obvaDexAd != null) {
                LogFileWriter.logEvent("BI上报:广点通信息流模板", reportKey, obvaDexAd.getPositionid(), "radac", "");
            }
        } catch (Throwable e) {
            // A failure anywhere in setup runs the full error path: a log, the failure callback,
            // then two platform reports.
            e.printStackTrace();
            // The full stack trace becomes the message for the failure callback and both reports.
            String msg = StorageUtils.getStackTraceString(e);
            Logger.logWarning("GDTTemolate:" + msg);
            try {
                if (transferCallBack != null) {
                    // The inner try keeps a null obvaDexAd or a failing callback from stopping the
                    // reports that follow.
                    transferCallBack.onErrorTemplate(dataList, index, msg, reportKey, obvaDexAd.getPositionid());//失败回调
                }
            } catch (Throwable j) {
                j.printStackTrace();
            }
            // Code 100049 marks a setup exception; currentData may still be null if the error came
            // before it was set.
            reportEvent(activity, "rade", obvaDexAd, currentData, "100049", msg, reportKey, extraInfo);
            // A second "adep" report goes out with no ad or data object, carrying only the code,
            // message and report key.
            reportEvent(activity, "adep", null, null, "100049", msg, reportKey, extraInfo);                  //异常上报
            // The file log is written only when the ad config was read, since its position id is
            // needed.
            if (obvaDexAd != null) {
                LogFileWriter.logEvent("BI上报:广点通信息流模板异常", reportKey, obvaDexAd.getPositionid(), "rade", "");
            }
        }
    }
}

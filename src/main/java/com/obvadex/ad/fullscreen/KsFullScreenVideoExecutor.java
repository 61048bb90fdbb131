/*
 * Runs one step of a full-screen video request for the Kwad SDK. excute unpacks a positional
 * argument array, picks the bean at the given position in the data list and hands the load to
 * KsFullScreenAdManager.preload with a cache callback. A cache failure is passed on to the
 * transfer callback together with the whole list and position, while any exception during setup is
 * reported straight to the video listener. Report events and file logs are written on both paths.
 */
package com.obvadex.ad.fullscreen;

import android.app.Activity;

import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.interfaces.DnAdTransferCallBack;
import com.obvadex.admediation.interfaces.DnCacheCallBack;
import com.obvadex.mediation.request.AdTask;
import com.obvadex.ad.util.LogFileWriter;
import com.obvadex.ad.util.Logger;
import com.obvadex.ad.util.StorageUtils;
import com.obvadex.sdk.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.b.start.DnAdNative;

import java.util.List;

/**
 * 全屏视频广告
 */
public class KsFullScreenVideoExecutor extends AdTask {

    private Object[] args;
    private NewAdInfo.DataBean adBean;
    private Activity activity;
    private ObvaDexAD obvaDexAd;
    private int position;
    private List<NewAdInfo.DataBean> dataList;
    private ObvaDexAdNative.FullSreenVideoListener videoListener;
    private DnAdTransferCallBack transferCallBack;
    private String channel;
    private DnAdNative dnAdNative;
    private String extraInfo;

    @Override
    public void excute(String sdkType, Object args) {
        Logger.logDebug("excute: KSFullScreenVideo:" + System.currentTimeMillis());
        try {
            // The argument array must hold, in order, the activity, the ObvaDexAD, the bean list,
            // the listener, a boxed int position, the transfer callback, the channel string and
            // the DnAdNative. A wrong type or a short array throws, and the catch below turns that
            // into error 100068.
            this.args = (Object[]) args;
            this.activity = (Activity) this.args[0];
            this.obvaDexAd = (ObvaDexAD) this.args[1];
            this.dataList = (List<NewAdInfo.DataBean>) this.args[2];
            this.videoListener = (ObvaDexAdNative.FullSreenVideoListener) this.args[3];
            this.position = (int) this.args[4];

            this.transferCallBack = (DnAdTransferCallBack) this.args[5];
            this.channel = (String) this.args[6];
            this.dnAdNative = (DnAdNative) this.args[7];

            // The position must be a valid index into dataList, or an exception sends control to
            // the catch.
            adBean = dataList.get(position);
            extraInfo = adBean.getExtra_info();

            // The preload result comes back through this callback. Success only logs, so the video
            // listener receives the load events from the manager and not from here.
            KsFullScreenAdManager.getInstance().preload(activity, this.obvaDexAd, adBean, channel, this.dnAdNative,videoListener,new DnCacheCallBack() {
                @Override
                public void success() {
                    Logger.logDebug("KS 全屏Video 缓存成功！");
                }

                @Override
                public void fail(String errMsg) {
                    Logger.logDebug("KS 全屏Video 缓存失败:" + errMsg);
                    try {
                        // Error code 100014 marks a cache failure. The list and position are
                        // passed on so the transfer callback can decide what to do next. Anything
                        // this throws, including a null obvaDexAd when the position id is read, is
                        // printed and does not stop the log line below.
                        transferCallBack.onErrorFullScreen(dataList, position, 100014, errMsg
                                , channel, obvaDexAd.getPositionid(), videoListener, dnAdNative);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    if (obvaDexAd != null) {
                        LogFileWriter.logEvent("BI上报：快手全屏视频", channel, obvaDexAd.getPositionid(), "rade", "失败信息：" + errMsg);
                    }
                }
            });
            // This event is reported right after preload is called and does not wait for the cache
            // callback.
            reportAdEvent(activity, "radac", this.obvaDexAd, adBean, "", "", this.channel, extraInfo);
            if (obvaDexAd != null) {
                LogFileWriter.logEvent("BI上报：快手全屏视频", channel, obvaDexAd.getPositionid(), "radac", "");
            }
        } catch (Throwable e) {
            // Fields set before the failure are kept; for example, adBean is still null if the
            // cast of the array failed, which is why the listener is null-checked. Error code
            // 100068 goes both to the listener and to the two reports.
            String message = StorageUtils.getStackTraceString(e);
            Logger.logWarning("KS 全屏视频:" + message);
            if (videoListener != null) {
                videoListener.onError(100068, message);
            }
            reportAdEvent(activity, "rade", this.obvaDexAd, adBean, "100068", message, this.channel, extraInfo);
            //上报广告调用失败
            reportAdEvent(activity, "adep", null, null, "100068", message, this.channel, extraInfo);
        }
    }
}

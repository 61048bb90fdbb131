/*
 * Runs one TT full-screen video attempt for the bean at a given index in a list. excute unpacks a
 * fixed-order argument array into fields, loads through TtFullScreenVideoHelper, and reports a
 * request event once the load call returns. A cache failure passes the list and index on to the
 * transfer callback. Any exception thrown while starting tells the listener and reports two error
 * events.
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
 * 头条全屏视频
 */

public class TtFullScreenAdTask extends AdTask {
    /**
     * These fields are rewritten on each excute call and read later by the cache callback, so a
     * second call before a late fail would make that fail use the newer values.
     */
    private Object[] args;
    private Activity activity;
    private ObvaDexAD obvaDexAD;
    private List<NewAdInfo.DataBean> dataList;
    private ObvaDexAdNative.FullSreenVideoListener listener;
    private int index;
    private String adType;
    private DnAdNative dnAdNative;
    private NewAdInfo.DataBean dataBean;
    private String extraInfo;
    private DnAdTransferCallBack transferCallBack;

    @Override
    public void excute(String task_type, Object args_) {
        Logger.logDebug("excute: TTDrawFeed:" + System.currentTimeMillis());
        try {
            // The order is fixed: activity, ObvaDexAD, data list, listener, index, transfer
            // callback, ad type, DnAdNative. A wrong type, short array or bad index throws into
            // the catch below.
            args = ((Object[]) args_);
            activity = (Activity) args[0];
            obvaDexAD = (ObvaDexAD) args[1];
            dataList = (List<NewAdInfo.DataBean>) args[2];
            listener = (ObvaDexAdNative.FullSreenVideoListener) args[3];
            index = (int) args[4];
            transferCallBack = (DnAdTransferCallBack) args[5];
            adType = (String) args[6];
            dnAdNative = (DnAdNative) args[7];
            dataBean = dataList.get(index);
            extraInfo = dataBean.getExtra_info();

            // A cache success only logs here; the helper is passed the listener and notifies it
            // itself.
            TtFullScreenVideoHelper.getInstance().loadAd(activity, obvaDexAD, dataBean, adType, dnAdNative, listener, new DnCacheCallBack() {
                @Override
                public void success() {
                    Logger.logDebug("TT 全屏Video 缓存成功！");
                }

                @Override
                public void fail(String s) {
                    Logger.logDebug("TT 全屏Video 缓存失败:" + s);
                    try {
                        if (null != transferCallBack) {
                            // The whole list, the failed index and the fixed code 100014 are
                            // handed on, so the receiver can decide what to do next.
                            transferCallBack.onErrorFullScreen(dataList, index, 100014, s, adType,
                                    obvaDexAD.getPositionid(), listener, dnAdNative);
                        }
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
            });

            // This report is sent as soon as loadAd returns, whether or not the load has finished.
            reportEvent(activity, "radac", obvaDexAD, dataBean, "", "", adType, extraInfo);
            LogFileWriter.writeTimestampedLog("TT 全屏视频:" + obvaDexAD.getPositionid() + ":" + "radac");
            if (obvaDexAD != null) {
                LogFileWriter.logEvent("BI上报：头条全屏视频", adType, obvaDexAD.getPositionid(), "radac", "");
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            String error = StorageUtils.getStackTraceString(throwable);
            Logger.logWarning("全屏视频:" + error);
            // listener stays null only if no call has ever got past reading args[3].
            if (listener != null) {
                listener.onError(100067, error);
            }
            reportEvent(activity, "rade", obvaDexAD, dataBean, "100067", error, adType, extraInfo);
            // The "adep" event is sent with a null ObvaDexAD and a null bean, while the code
            // 100067 and the stack trace are the same ones passed to "rade".
            reportEvent(activity, "adep", null, null, "100067", error, adType, extraInfo);
            if (obvaDexAD != null) {
                LogFileWriter.logEvent("BI上报：头条全屏视频缓存异常：", adType, obvaDexAD.getPositionid(), "rade", "异常信息：" + error);
            }
        }
    }
}

/*
 * Loads a ZK banner for one entry of the mediation data list and puts it into the ObvaDexAD
 * container. excute unpacks the task arguments, builds a ZkAdRequest from the entry's union
 * position id and the express size, starts the load and reports "radac". Load errors from
 * BannerAdListener go to the transfer callback and a "rade" report. When a list of banners loads,
 * its first banner gets an interaction listener and is then rendered. Render success fills the
 * container and reports "rads", while render failure, exposure, click and close are forwarded to
 * the banner listener, the reports and the log file.
 */
package com.obvadex.ad.banner;

import android.app.Activity;
import android.view.View;

import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.interfaces.DnAdTransferCallBack;
import com.obvadex.mediation.request.AdTask;
import com.obvadex.ad.util.LogFileWriter;
import com.obvadex.ad.util.Logger;
import com.obvadex.ad.util.StorageUtils;
import com.obvadex.sdk.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.zkad.bean.ZKBannerAd;
import com.obvadex.zkad.bean.ZkAdRequest;
import com.obvadex.zkad.listener.BannerAdListener;
import com.obvadex.zkad.managers.ZKAdManagerHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner task for the ZK direct ad SDK. It builds a ZkAdRequest from the selected data bean, loads
 * a banner and renders the first result into the ObvaDexAD container. It then forwards the banner's
 * events to the banner listener and the event reports.
 */
public class ZkBannerAd extends AdTask {
    private Object[] params;
    private NewAdInfo.DataBean dataBean;
    private ObvaDexAD obvaDexAD;
    private String requestId;
    private DnAdTransferCallBack transferCallBack;
    private int index;
    private List<NewAdInfo.DataBean> dataBeans = new ArrayList();
    /**
     * Rebuilt on every excute from the current data bean and ObvaDexAD.
     */
    private ZkAdRequest adRequest;
    private String extraInfo = "";
    /**
     * May be null; every use checks it first.
     */
    private ObvaDexAdNative.ObvaDexBannerADListener bannerListener;

    private Activity activity;

    // params: [activity, ad, data list, banner listener, index, transfer callback, request id]
    @Override
    public void excute(String str, Object obj) {
        try {
            Logger.logDebug("excute: ZKbanner:" + System.currentTimeMillis());
            this.params = (Object[]) obj;
            this.requestId = (String) this.params[6];
            this.index = ((Integer) this.params[4]).intValue();
            this.activity = (Activity) this.params[0];
            this.obvaDexAD = (ObvaDexAD) this.params[1];
            this.dataBeans = (List) this.params[2];
            this.transferCallBack = (DnAdTransferCallBack) this.params[5];
            this.bannerListener = (ObvaDexAdNative.ObvaDexBannerADListener) this.params[3];
            // An index outside the list throws here, and the task ends in the catch with code
            // 100016.
            this.dataBean = this.dataBeans.get(this.index);
            this.extraInfo = this.dataBean.getExtra_info();
            // The annotation is set on the request only when present. Apart from that, both
            // builders are identical: each uses the union position id and the ObvaDexAD express
            // size.
            if (this.obvaDexAD.getAnnotation() != null) {
                this.adRequest = new ZkAdRequest.Builder().setPositionId(this.dataBean.getUnionInfo().getPositionId()).setExpressViewWidth(this.obvaDexAD.getExpressViewWidth()).setExpressViewHeight(this.obvaDexAD.getExpressViewHeight()).setAnnotation(this.obvaDexAD.getAnnotation()).build();
            } else {
                this.adRequest = new ZkAdRequest.Builder().setPositionId(this.dataBean.getUnionInfo().getPositionId()).setExpressViewWidth(this.obvaDexAD.getExpressViewWidth()).setExpressViewHeight(this.obvaDexAD.getExpressViewHeight()).build();
            }
            // loadBannerAd gets this task's activity and request. Its callbacks run later and read
            // the task fields through ZkBannerAd.this.
            ZKAdManagerHolder.get().createZKAdNative().loadBannerAd(this.activity, this.adRequest, new BannerAdListener() {

                @Override
                public void onAdError(int i, String str) {
                    Logger.logDebug("ZK banner onAdError:" + str);
                    // The callback call has its own try, so a throw there, for example from
                    // getPositionid, still lets the report and log below run.
                    try {
                        if (ZkBannerAd.this.transferCallBack != null) {
                            // The SDK's own error code and message are forwarded. The last
                            // argument here is the ObvaDexAD position id, not extraInfo.
                            ZkBannerAd.this.transferCallBack.onErrorBanner(ZkBannerAd.this.dataBeans, ZkBannerAd.this.index, i, str, ZkBannerAd.this.requestId, ZkBannerAd.this.obvaDexAD.getPositionid());
                        }
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                    ZkBannerAd zkBannerAd = ZkBannerAd.this;
                    // This "rade" report carries an empty code and message; the SDK's message
                    // reaches only the log file.
                    zkBannerAd.reportEvent(zkBannerAd.activity, "rade", ZkBannerAd.this.obvaDexAD, ZkBannerAd.this.dataBean, "", "", ZkBannerAd.this.requestId, ZkBannerAd.this.extraInfo);
                    if (ZkBannerAd.this.obvaDexAD != null) {
                        LogFileWriter.logEvent("BI上报：直客banner失败", ZkBannerAd.this.requestId, ZkBannerAd.this.obvaDexAD.getPositionid(), "rade", "失败信息:" + str);
                    }
                }

                @Override
                public void onBannerAdLoad(List<ZKBannerAd> list) {
                    // Only the first banner of the list is used. An empty list makes get throw
                    // inside this callback, which is outside excute's try.
                    ZKBannerAd zKBannerAd = list.get(0);
                    // A null first entry ends the load silently: nothing is rendered or reported.
                    if (zKBannerAd != null) {
                        // The interaction listener is set before render so that render success or
                        // failure reaches it.
                        zKBannerAd.setBannerListener(new ZKBannerAd.BannerAdInteractionListener() {

                            @Override
                            public void onError(String str) {
                                // Interaction errors reach only the banner listener; no report or
                                // log entry is written.
                                if (ZkBannerAd.this.bannerListener != null) {
                                    ZkBannerAd.this.bannerListener.onAdError(str);
                                }
                            }

                            @Override
                            public void onAdShow() {
                                // Unlike the load path, these interaction callbacks have no try,
                                // so a throw from the banner listener stops the report that
                                // follows it.
                                Logger.logDebug("ZK banner onAdExposed:");
                                if (ZkBannerAd.this.bannerListener != null) {
                                    ZkBannerAd.this.bannerListener.onADExposure();
                                }
                                ZkBannerAd zkBannerAd = ZkBannerAd.this;
                                zkBannerAd.reportEvent(zkBannerAd.activity, "exads", ZkBannerAd.this.obvaDexAD, ZkBannerAd.this.dataBean, "", "", ZkBannerAd.this.requestId, ZkBannerAd.this.extraInfo);
                                if (ZkBannerAd.this.obvaDexAD != null) {
                                    LogFileWriter.logEvent("BI上报：直客Banner", ZkBannerAd.this.requestId, ZkBannerAd.this.obvaDexAD.getPositionid(), "exads", "");
                                }
                            }

                            @Override
                            public void onAdClick() {
                                Logger.logDebug("ZK banner onAdClicked:");
                                // Click notifies the listener before the "ckads" report, and close
                                // does the same before "adclose".
                                if (ZkBannerAd.this.bannerListener != null) {
                                    ZkBannerAd.this.bannerListener.onADClicked();
                                }
                                ZkBannerAd zkBannerAd = ZkBannerAd.this;
                                zkBannerAd.reportEvent(zkBannerAd.activity, "ckads", ZkBannerAd.this.obvaDexAD, ZkBannerAd.this.dataBean, "", "", ZkBannerAd.this.requestId, ZkBannerAd.this.extraInfo);
                                if (ZkBannerAd.this.obvaDexAD != null) {
                                    LogFileWriter.logEvent("BI上报：直客Banner", ZkBannerAd.this.requestId, ZkBannerAd.this.obvaDexAD.getPositionid(), "ckads", "");
                                }
                            }

                            @Override
                            public void onAdClose() {
                                Logger.logDebug("ZK banner onAdClosed:");
                                if (ZkBannerAd.this.bannerListener != null) {
                                    ZkBannerAd.this.bannerListener.onADClosed();
                                }
                                ZkBannerAd zkBannerAd = ZkBannerAd.this;
                                zkBannerAd.reportEvent(zkBannerAd.activity, "adclose", ZkBannerAd.this.obvaDexAD, ZkBannerAd.this.dataBean, "", "", ZkBannerAd.this.requestId, ZkBannerAd.this.extraInfo);
                                if (ZkBannerAd.this.obvaDexAD != null) {
                                    // The close log entry has its own label and an empty event
                                    // field, unlike the other log entries here.
                                    LogFileWriter.logEvent("直客banner关闭接口回调成功", ZkBannerAd.this.requestId, ZkBannerAd.this.obvaDexAD.getPositionid(), "", "");
                                }
                            }

                            @Override
                            public void onRenderSuccess(View view, int i) {
                                Logger.logDebug("ZK banner onRenderSuccess:");
                                // The container is touched only when getView is non-null. It is
                                // emptied first, so the rendered view becomes its only child.
                                if (!(ZkBannerAd.this.obvaDexAD.getView() == null || ZkBannerAd.this.obvaDexAD.getView() == null)) {
                                    ZkBannerAd.this.obvaDexAD.getView().removeAllViews();
                                    ZkBannerAd.this.obvaDexAD.getView().addView(view);
                                }
                                // The listener is notified after the view is in the container, and
                                // "rads" is reported afterwards. Here "rads" therefore marks a
                                // rendered banner rather than a loaded one.
                                if (ZkBannerAd.this.bannerListener != null) {
                                    ZkBannerAd.this.bannerListener.onRenderSuccess(view);
                                    ZkBannerAd.this.bannerListener.showAd();
                                }
                                ZkBannerAd zkBannerAd = ZkBannerAd.this;
                                zkBannerAd.reportEvent(zkBannerAd.activity, "rads", ZkBannerAd.this.obvaDexAD, ZkBannerAd.this.dataBean, "", "", ZkBannerAd.this.requestId, ZkBannerAd.this.extraInfo);
                                if (ZkBannerAd.this.obvaDexAD != null) {
                                    LogFileWriter.logEvent("BI上报：直客Banner", ZkBannerAd.this.requestId, ZkBannerAd.this.obvaDexAD.getPositionid(), "rads", "");
                                }
                            }

                            @Override
                            public void onRenderFail(String str, int i) {
                                Logger.logDebug("ZK banner onRenderFail:" + str);
                                // A render failure reaches both the banner listener and, with the
                                // SDK's code i, the transfer callback.
                                if (ZkBannerAd.this.bannerListener != null) {
                                    ZkBannerAd.this.bannerListener.onAdError(str);
                                }
                                try {
                                    if (ZkBannerAd.this.transferCallBack != null) {
                                        ZkBannerAd.this.transferCallBack.onErrorBanner(ZkBannerAd.this.dataBeans, ZkBannerAd.this.index, i, str, ZkBannerAd.this.requestId, ZkBannerAd.this.obvaDexAD.getPositionid());
                                    }
                                } catch (Throwable th) {
                                    th.printStackTrace();
                                }
                                ZkBannerAd zkBannerAd = ZkBannerAd.this;
                                // As with load errors, "rade" is reported with an empty code and
                                // message; the message goes only to the log file.
                                zkBannerAd.reportEvent(zkBannerAd.activity, "rade", ZkBannerAd.this.obvaDexAD, ZkBannerAd.this.dataBean, "", "", ZkBannerAd.this.requestId, ZkBannerAd.this.extraInfo);
                                if (ZkBannerAd.this.obvaDexAD != null) {
                                    LogFileWriter.logEvent("BI上报：直客banner失败", ZkBannerAd.this.requestId, ZkBannerAd.this.obvaDexAD.getPositionid(), "rade", "失败信息:" + str);
                                }
                            }
                        });
                        // render triggers onRenderSuccess or onRenderFail on the listener set
                        // above.
                        zKBannerAd.render();
                    }
                }
            });
            // "radac" is reported once loadBannerAd has returned without throwing.
            reportEvent(this.activity, "radac", this.obvaDexAD, this.dataBean, "", "", this.requestId, this.extraInfo);
            if (this.obvaDexAD != null) {
                LogFileWriter.logEvent("BI上报：直客Banner", this.requestId, this.obvaDexAD.getPositionid(), "radac", "");
            }
        } catch (Throwable th2) {
            th2.printStackTrace();
            // The stack trace string serves as the error message for the callback, the "adep"
            // report and the log entry.
            String stackTraceString = StorageUtils.getStackTraceString(th2);
            // The error path has its own try, so excute never throws. A failure partway through,
            // such as getPositionid on a null obvaDexAD, skips the remaining steps.
            try {
                if (this.transferCallBack != null) {
                    // The transfer callback gets code 100016 with the trace, and the "rade" report
                    // gets no code or message. The "adep" report, with no ad or bean, gets 100032
                    // with the trace.
                    this.transferCallBack.onErrorBanner(this.dataBeans, this.index, 100016, stackTraceString, this.requestId, this.obvaDexAD.getPositionid());
                }
                reportEvent(this.activity, "rade", this.obvaDexAD, this.dataBean, "", "", this.requestId, this.extraInfo);
                reportEvent(this.activity, "adep", null, null, "100032", stackTraceString, this.requestId, this.extraInfo);
                LogFileWriter.logEvent("BI上报：直客Banner", this.requestId, this.obvaDexAD.getPositionid(), "rade", stackTraceString);
            } catch (Throwable th3) {
                th3.printStackTrace();
            }
        }
    }
}

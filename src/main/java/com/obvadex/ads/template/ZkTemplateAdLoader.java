/*
 * Loads one template ad for the entry at adIndex in a mediation ad list through
 * ZKAdManagerHolder's native loader, renders it, and forwards show, click, close, error and render
 * outcomes to the caller's template listener. excute unpacks its positional Object[] argument into
 * fields that the anonymous listeners read later, so those fields are the state shared between the
 * request and its callbacks. Every lifecycle step is reported through reportEvent under reportTag.
 * Load failures, render failures and any exception during setup go to the transfer callback's
 * onErrorTemplate with the list and index, and are reported as "rade".
 */
package com.obvadex.ads.template;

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
import com.obvadex.zkad.bean.ZKInfoTemplateAd;
import com.obvadex.zkad.bean.ZkAdRequest;
import com.obvadex.zkad.listener.InfoTemplateAdListener;
import com.obvadex.zkad.managers.ZKAdManagerHolder;

import java.util.ArrayList;
import java.util.List;

public class ZkTemplateAdLoader extends AdTask {
    /**
     * Built once per excute call; the annotation is set only when the ad config carries one.
     */
    private ZkAdRequest zkRequest;
    private NewAdInfo.DataBean adInfo;
    private ObvaDexAD obvaDexAd;
    private Activity activity;
    /**
     * Read together with adIndex, and handed back whole to onErrorTemplate so the caller gets the
     * same list and position that failed.
     */
    private List<NewAdInfo.DataBean> adInfoList;
    private DnAdTransferCallBack transferCallBack;

    /**
     * Index into adInfoList taken from slot 4 of the argument array; an index out of range makes
     * adInfoList.get throw into the outer catch.
     */
    private int adIndex = 0;
    private String reportTag;
    private String extraInfo;

    private String positionId;

    private int expressWidth;
    private int expressHeight;
    private ObvaDexAdNative.ObvaDexTemplateListener templateListener;
    /**
     * Holds the raw argument array; the remaining fields are cast out of it by slot position.
     */
    private Object[] callbackArgs;

    @Override
    public void excute(String adPlatId, Object ext) {
        try {
            Logger.logDebug("excute ZKTemplate:" + System.currentTimeMillis());
            // ext holds: activity, ad config, ad list, transfer callback, index, template listener, report tag
            Object[] exts = (Object[]) ext;
            // Each cast below throws ClassCastException if a slot holds another type, which lands
            // in the outer catch with the rade and adep reports.
            callbackArgs = exts;
            reportTag = (String) exts[6];
            adIndex = (int) exts[4];
            activity = (Activity) callbackArgs[0];
            obvaDexAd = (ObvaDexAD) callbackArgs[1];
            adInfoList = (List<NewAdInfo.DataBean>) callbackArgs[2];
            transferCallBack = (DnAdTransferCallBack) callbackArgs[3];
            templateListener = (ObvaDexAdNative.ObvaDexTemplateListener) callbackArgs[5];


            adInfo = adInfoList.get(adIndex);
            extraInfo = adInfo.getExtra_info();
            // A null union info makes this throw before any request is sent, so only the
            // catch-block reports run.
            positionId = adInfo.getUnionInfo().getPositionId();
            // The (int) cast drops any fractional part, e.g. 320.5 becomes 320, if the getter
            // returns a floating value.
            expressHeight = (int) obvaDexAd.getExpressViewHeight();
            expressWidth = (int) obvaDexAd.getExpressViewWidth();
            if (obvaDexAd.getAnnotation() != null) {
                zkRequest = new ZkAdRequest.Builder()
                        .setPositionId(positionId)
                        .setExpressViewWidth(expressWidth)
                        .setExpressViewHeight(expressHeight)
                        .setAnnotation(obvaDexAd.getAnnotation())
                        .build();
            } else {
                zkRequest = new ZkAdRequest.Builder()
                        .setPositionId(positionId)
                        .setExpressViewWidth(expressWidth)
                        .setExpressViewHeight(expressHeight)
                        .build();
            }
            // The listener's callbacks read the fields set above instead of locals, so they see
            // whatever values those fields hold when each callback fires.
            ZKAdManagerHolder.get().createZKAdNative().loadInfoTemplateAd(activity, zkRequest, new InfoTemplateAdListener() {
                @Override
                public void onInfoTemplateAdLoad(List<ZKInfoTemplateAd> ads) {
                    // Only the first returned ad is used; get(0) throws on an empty list, and a
                    // null first entry skips render, so no listener call follows.
                    ZKInfoTemplateAd infoTemplateAd = ads.get(0);
                    if (infoTemplateAd != null) {
                        // The interaction listener is attached before render() so that the render
                        // callbacks below are in place when rendering reports back.
                        infoTemplateAd.setInfoTemplateListener(new ZKInfoTemplateAd.InfoTempAdInteractionListener() {
                            @Override
                            public void onAdShow() {
                                Logger.logDebug("ZK Temp onAdShow");
                                if (templateListener != null) {
                                    // The caller's listener is told first; the exads report and
                                    // log follow whether or not a listener is set.
                                    templateListener.onADExposure();
                                }
                                reportEvent(activity, "exads", obvaDexAd, adInfo, "", "", reportTag, extraInfo);
                                if (obvaDexAd != null) {
                                    LogFileWriter.logEvent("BI上报:直客信息流模板", reportTag, obvaDexAd.getPositionid(), "exads", "");
                                }
                            }

                            @Override
                            public void onAdClick() {
                                Logger.logDebug("ZK Temp onAdClick");
                                if (templateListener != null) {
                                    templateListener.onADClicked();
                                }
                                // Same pattern as the show callback, reported as ckads.
                                reportEvent(activity, "ckads", obvaDexAd, adInfo, "", "", reportTag, extraInfo);
                                if (obvaDexAd != null) {
                                    LogFileWriter.logEvent("BI上报:直客信息流模板", reportTag, obvaDexAd.getPositionid(), "ckads", "");
                                }
                            }

                            @Override
                            public void onAdClose() {
                                Logger.logDebug("ZK Temp onAdClick");
                                if (templateListener != null) {
                                    templateListener.onAdClose();
                                }
                                // Reported as adclose after the caller's onAdClose.
                                reportEvent(activity, "adclose", obvaDexAd, adInfo, "", "", reportTag, extraInfo);
                                if (obvaDexAd != null) {
                                    LogFileWriter.logEvent("BI上报:直客信息流模板", reportTag, obvaDexAd.getPositionid(), "adclose", "");
                                }
                            }

                            @Override
                            public void onError(String errorMsg) {
                                Logger.logError("ZK onError Temp 模板view被遮挡！+ msg: " + errorMsg);

                                if (templateListener != null) {
                                    // This path tells only the template listener; unlike the
                                    // render and load failures, it does not call onErrorTemplate.
                                    templateListener.onAdError(errorMsg);
                                }
                                // Reported as rade with the fixed code "100017" and the SDK's
                                // message as the reason.
                                reportEvent(activity, "rade", obvaDexAd, adInfo, "100017", errorMsg, reportTag, extraInfo);
                                if (obvaDexAd != null) {
                                    LogFileWriter.logEvent("BI上报:直客信息流模板失败", reportTag, obvaDexAd.getPositionid(), "rade", "失败信息：" + errorMsg);
                                }

                            }

                            @Override
                            public void onRenderFail(String msg, int code) {
                                Logger.logError("ZK temp 广告渲染失败！ code is：" + code + "  msg: " + msg);

                                // Wrapped so that a throw from onErrorTemplate, or from a null
                                // obvaDexAd, still lets the rade report below run.
                                try {
                                    if (transferCallBack != null) {
                                        // onErrorTemplate receives the whole list and the failing
                                        // index, not just the single entry.
                                        transferCallBack.onErrorTemplate(adInfoList, adIndex, msg, reportTag, obvaDexAd.getPositionid());
                                    }
                                } catch (Throwable error) {
                                    error.printStackTrace();
                                }
                                // Uses the same "100017" code as onError, with the render message
                                // as the reason.
                                reportEvent(activity, "rade", obvaDexAd, adInfo, "100017", msg, reportTag, extraInfo);
                                if (obvaDexAd != null) {
                                    LogFileWriter.logEvent("BI上报:直客信息流模板渲染失败", reportTag, obvaDexAd.getPositionid(), "rade", "失败信息：" + msg);
                                }
                            }

                            @Override
                            public void onRenderSuccess(View view, int width) {
                                Logger.logDebug("ZK temp 广告渲染成功！：");
                                // The single rendered view is wrapped in a one-element list
                                // because onADLoaded takes a list.
                                List<View> viewList = new ArrayList<>();
                                viewList.add(view);
                                if (templateListener != null) {
                                    templateListener.onADLoaded(viewList);
                                }
                                // rads is reported only here, after a successful render, not when
                                // the ad list arrives.
                                reportEvent(activity, "rads", obvaDexAd, adInfo, "", "", reportTag, extraInfo);
                                if (obvaDexAd != null) {
                                    LogFileWriter.logEvent("BI上报:直客信息流模板", reportTag, obvaDexAd.getPositionid(), "rads", "");
                                }
                            }
                        });
                        infoTemplateAd.render();
                    }
                }

                @Override
                public void onAdError(int code, String msg) {
                    Logger.logError("ZK temp 广告请求失败！ code is：" + code + "  msg: " + msg);

                    try {
                        // As in onRenderFail, the try keeps a throw from onErrorTemplate or from
                        // obvaDexAd.getPositionid from skipping the rade report below.
                        if (transferCallBack != null) {
                            transferCallBack.onErrorTemplate(adInfoList, adIndex, msg, reportTag, obvaDexAd.getPositionid());
                        }
                    } catch (Throwable error) {
                        error.printStackTrace();
                    }
                    // Unlike the render paths, the SDK's numeric error code is reported as a
                    // string, e.g. code 40001 becomes "40001".
                    reportEvent(activity, "rade", obvaDexAd, adInfo, "" + code, msg, reportTag, extraInfo);
                    if (obvaDexAd != null) {
                        LogFileWriter.logMessage("ZK模板:" + obvaDexAd.getPositionid() + "_BI代码_radfe 请求失败：" + "__");
                    }
                }
            });
            // radac is reported as soon as loadInfoTemplateAd returns, before and regardless of
            // whether the load later succeeds.
            reportEvent(activity, "radac", obvaDexAd, adInfo, "", "", reportTag, extraInfo);
            if (obvaDexAd != null) {
                LogFileWriter.logEvent("BI上报:直客信息流模板", reportTag, obvaDexAd.getPositionid(), "radac", "");
            }
        } catch (Throwable e) {
            // Reached for any throw during setup or the load call. Fields not yet assigned by this
            // call keep their prior value, which is null on a first call, so transferCallBack may
            // be absent.
            e.printStackTrace();
            String stackTraceString = StorageUtils.getStackTraceString(e);
            Logger.logWarning("ZKTemolate:" + stackTraceString);
            try {
                if (transferCallBack != null) {
                    // Position id is null-guarded here because obvaDexAd may be the field whose
                    // cast failed.
                    transferCallBack.onErrorTemplate(adInfoList, adIndex, stackTraceString, reportTag, obvaDexAd != null ? obvaDexAd.getPositionid() : null);
                }
            } catch (Throwable error) {
                error.printStackTrace();
            }
            // Two reports are sent with code "100049": rade tied to this ad, and adep with no ad
            // or ad info attached.
            reportEvent(activity, "rade", obvaDexAd, adInfo, "100049", stackTraceString, reportTag, extraInfo);
            reportEvent(activity, "adep", null, null, "100049", stackTraceString, reportTag, extraInfo);
            if (obvaDexAd != null) {
                LogFileWriter.logEvent("BI上报:直客信息流模板异常", reportTag, obvaDexAd.getPositionid(), "rade", "");
            }

        }
    }
}

/*
 * Shows a splash ad from the SDK set up by AdInitHelper as an interstitial inside a dialog with a
 * transparent background. onCreate sizes the window, makes sure the SDK runs with this dialog's
 * appId (resetting it when another app id is active), then loads a splash ad for codeId. On load
 * the splash view is placed in the container and its interaction events are forwarded to the
 * DnInterDialogCallBack; timeout, error, skip and time-over each dismiss the dialog.
 */
package com.obvadex.ad.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.obvadex.admediation.interfaces.DnInterDialogCallBack;
import com.obvadex.ad.util.AdInitHelper;
import com.obvadex.ad.util.AdSdkHelper;
import com.obvadex.ad.util.Logger;
import com.obvadex.ad.util.ResUtil;
import com.obvadex.b.global.DnGlobal;

public class TtInterstitialDialog extends Dialog {

    private Activity activity;
    private DnInterDialogCallBack callBack;
    private String appId;
    private String codeId;
    /**
     * 0 makes initTtSdk receive false; any other value makes it receive true.
     */
    private int reloadOnInit;

    /**
     * Sets only the host activity; appId, codeId and callBack stay null.
     */
    public TtInterstitialDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    private RelativeLayout containerLayout;

    public TtInterstitialDialog(Activity context, int themeResId, String appId, String codeId,
                                int reloadOnInit, DnInterDialogCallBack callBack) {
        super(context, themeResId);
        this.activity = context;
        this.appId = appId;
        this.codeId = codeId;
        this.reloadOnInit = reloadOnInit;
        this.callBack = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int layoutId = ResUtil.getLayoutId("obvadex_ad_dialog", activity);

        View containerView = LayoutInflater.from(activity).inflate(layoutId, null);
        setContentView(containerView);

        // Transparent window background, unlike the GDT dialog, so only the inflated layout and ad
        // are visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 获取屏幕 宽 和 高
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

        // Same sizing as the GDT dialog: 85% by 80% of the screen, e.g. 918x1536 on a 1080x1920
        // display.
        int childWidth = (int) (dm.widthPixels * 0.85);
        int childHeight = (int) (dm.heightPixels * 0.8);

        Logger.logDebug("childWidth:" + childWidth + "childHeight:" + childHeight);
        getWindow().setLayout(childWidth, childHeight);
        setCanceledOnTouchOutside(false);

        // 广告容器
        containerLayout = containerView.findViewById(ResUtil.getViewId("obvadex_ad_dialog_rl", activity));

        //穿山甲初始化判断：运行中的appId与当前appId不一致时先重置
        String csjAppId = AdSdkHelper.getAppId();
        Logger.logDebugWithFlag(true, "当前App正在使用穿山甲的的appID:" + csjAppId);
        // A non-empty id means the SDK already runs; if this dialog has a different non-empty
        // appId the SDK is reset first, e.g. running id A with dialog id B resets, then
        // initialises with B. An empty dialog appId skips the reset.
        if (!TextUtils.isEmpty(csjAppId)) {
            if (!TextUtils.isEmpty(appId) && !appId.equals(csjAppId)) {
                Logger.logDebugWithFlag(true, "当前的appId和运行中的Appid不一致，所以重新执行以下穿山甲的初始化方法:");
                AdSdkHelper.reinitSdk();
                Logger.logDebugWithFlag(true, "重置当前App的初始化方法");
            }
            // Both outer branches end in the same initTtSdk call; they differ only in the reset
            // check and the log text.
            if (reloadOnInit == 0) {
                //初始化穿山甲SDK
                AdInitHelper.initTtSdk(activity, appId, false);
            } else {
                //初始化穿山甲SDK
                AdInitHelper.initTtSdk(activity, appId, true);
            }
            Logger.logDebugWithFlag(true, "重新初始化，开屏显示广告");
        } else {
            Logger.logDebugWithFlag(true, "SDK没有初始化CSJ,则初始化，开屏显示广告!");
            if (reloadOnInit == 0) {
                //初始化穿山甲SDK
                AdInitHelper.initTtSdk(activity, appId, false);
            } else {
                //初始化穿山甲SDK
                AdInitHelper.initTtSdk(activity, appId, true);
            }
        }

        //TT全量开屏模拟
        TTAdNative ttAdNative = AdInitHelper.getTtAdManager().createAdNative(activity);
        // The slot asks for 1080x1920 images under codeId, with deep-link support taken from the
        // global supportDeepLink flag.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId) //穿山甲广告位id
                .setSupportDeepLink(DnGlobal.getInstance().supportDeepLink)
                .setImageAcceptedSize(1080, 1920)
                .build();

        // Load results come back through this listener; the wait is bounded by the global
        // ttSplashRequestTimeOut.
        ttAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {

            @Override
            public void onTimeout() {
                Logger.logError("TT interstital onTimeout: 广告请求超时");
                if (callBack != null) {
                    // onTimeout carries no code, so a fixed code 100018 and a fixed timeout
                    // message are reported instead.
                    callBack.onADError(100018, "穿山甲拉取广告超时！");
                }
                TtInterstitialDialog.this.dismiss();
            }

            @Override
            public void onError(int i, String s) {
                Logger.logError("TT interstital onError: code:" + i + " msg:" + s);
                if (callBack != null) {
                    callBack.onADError(i, s);
                }
                TtInterstitialDialog.this.dismiss();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd splashAd) {
                Logger.logDebug("TT interstital onSplashAdLoad success: ");
                //将开屏View放入容器
                View splashView = splashAd.getSplashView();
                // Clearing first leaves the splash view as the container's only child.
                containerLayout.removeAllViews();
                containerLayout.addView(splashView);

                // The interaction listener is attached before onSuccess is sent, so events after
                // success reach the callback.
                splashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int i) {
                        Logger.logDebug("TT  interstital onAdClicked: " + i);
                        if (callBack != null) {
                            callBack.onADClicked();
                        }
                    }

                    @Override

                    public void onAdShow(View view, int i) {
                        Logger.logDebug("TT interstital  onAdShow!");
                        if (callBack != null) {
                            // A single SDK show event fires both onShow and onADExposure, whereas
                            // the GDT dialog gets them from separate events.
                            callBack.onShow();
                            callBack.onADExposure();
                        }
                    }

                    @Override
                    public void onAdSkip() {
                        Logger.logDebug("TT  interstital  onAdSkip: ");
                        if (callBack != null) {
                            callBack.onADClosed();
                        }
                        // Skipping counts as a close, same as the countdown ending below.
                        TtInterstitialDialog.this.dismiss();
                    }

                    @Override
                    public void onAdTimeOver() {
                        Logger.logDebug("TT  interstital  onAdTimeOver: ");
                        if (callBack != null) {
                            callBack.onADClosed();
                        }
                        TtInterstitialDialog.this.dismiss();
                    }
                });

                // Success is reported only after the view is in the container and the listener is
                // set.
                if (callBack != null) {
                    callBack.onSuccess();
                }

            }
        }, DnGlobal.getInstance().ttSplashRequestTimeOut);

    }
}

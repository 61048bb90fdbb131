/*
 * Shows a splash-format ad as an interstitial inside a dialog sized to part of the screen.
 * onCreate inflates the layout, sizes the window, initialises the SDK with appId, then builds a
 * splash ad for posId through GdtSdkHelper and has it fetch and show into the layout's container.
 * Each SDK listener event is forwarded to the DnInterDialogCallBack when one is set, and the
 * dialog dismisses itself when the ad is dismissed or none is returned.
 */
package com.obvadex.ad.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import com.obvadex.admediation.interfaces.DnInterDialogCallBack;
import com.obvadex.ad.util.GdtSdkHelper;
import com.obvadex.ad.util.Logger;
import com.obvadex.ad.util.ResUtil;
import com.obvadex.b.global.DnGlobal;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

public class GdtInterstitialDialog extends Dialog {

    private Activity activity;
    private DnInterDialogCallBack callBack;

    private String appId;
    private String posId;

    /**
     * Sets only the host activity; appId, posId and callBack stay null, so every callback null
     * check in the listener skips forwarding.
     */
    public GdtInterstitialDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    private RelativeLayout containerLayout;

    /**
     * themeResId goes to Dialog; appId is used for SDK initialisation, posId for the ad request,
     * and callBack receives the ad events and may be null.
     */
    public GdtInterstitialDialog(Activity context, int themeResId, String appId, String posId,
                                 DnInterDialogCallBack callBack) {
        super(context, themeResId);
        this.activity = context;
        this.callBack = callBack;
        this.appId = appId;
        this.posId = posId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before content is added, so this stays ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int layoutId = ResUtil.getLayoutId("obvadex_ad_dialog", activity);

        // Inflated with no parent, so the window's size comes from the explicit setLayout call
        // below rather than from a parent.
        View containerView = LayoutInflater.from(activity).inflate(layoutId, null);
        setContentView(containerView);

        // 获取屏幕 宽 和 高
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

        // Window takes 85% of screen width and 80% of height, truncated: a 1080x1920 screen gives
        // 918x1536 pixels.
        int childWidth = (int) (dm.widthPixels * 0.85);
        int childHeight = (int) (dm.heightPixels * 0.8);

        Logger.logDebug("childWidth:" + childWidth + "childHeight:" + childHeight);
        getWindow().setLayout(childWidth, childHeight);
        // A touch outside the dialog does not close it.
        setCanceledOnTouchOutside(false);

        // GDT开屏
        containerLayout = containerView.findViewById(ResUtil.getViewId("obvadex_ad_dialog_rl", activity));
        //初始化
        if (DnGlobal.getInstance().regGdtInt) {
            // With the global regGdtInt flag set the SDK is initialised through GdtSdkHelper,
            // otherwise directly through GDTADManager; both use this dialog's appId and run before
            // the ad is created.
            GdtSdkHelper.initGdt(activity, appId);
        } else {
            GDTADManager.getInstance().initWith(activity, appId);
        }

        // containerLayout must already be found here, because the returned ad is told to fetch and
        // show into it in the same statement, using the global gdtSplashRequestTimeOut.
        GdtSdkHelper.createSplashAd(activity, null, posId, new SplashADListener() {
            @Override
            public void onADDismissed() {
                Logger.logDebug("GDT dInterstitial close");
                if (callBack != null) {
                    callBack.onADClosed();
                }
                // Close is reported to the callback before the dialog goes away.
                GdtInterstitialDialog.this.dismiss();
            }

            @Override
            public void onNoAD(AdError error) {
                if (callBack != null) {
                    callBack.onADError(error.getErrorCode(), error.getErrorMsg());
                }
                // With no ad to show, the AdError code and message are passed on and the dialog
                // closes.
                GdtInterstitialDialog.this.dismiss();
            }

            @Override
            public void onADPresent() {
                Logger.logDebug("GDT dInterstitial onShow");
                if (callBack != null) {
                    callBack.onShow();
                }
            }

            @Override
            public void onADClicked() {
                Logger.logDebug("GDT dInterstitial onClick");
                if (callBack != null) {
                    callBack.onADClicked();
                }
            }

            @Override
            public void onADTick(long l) {
                // Countdown ticks are only logged, not forwarded.
                Logger.logDebug("GDT splash onADTick: " + l);
            }

            @Override
            public void onADExposure() {
                Logger.logDebug("GDT dInterstitial onADExposure: ");
                if (callBack != null) {
                    callBack.onADExposure();
                }
            }

            @Override
            public void onADLoaded(long l) {
                Logger.logDebug("GDT dInterstitial  success: ");
                if (callBack != null) {
                    // Load reports onSuccess; display is reported separately through onADPresent.
                    callBack.onSuccess();
                }
            }
        }, DnGlobal.getInstance().gdtSplashRequestTimeOut).fetchAndShowIn(containerLayout);
    }
}

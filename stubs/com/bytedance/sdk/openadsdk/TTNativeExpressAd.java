/* Stand-in for the Pangle ad SDK (not served): the members the app calls; loading answers through the SDK's own callbacks. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import java.util.List;
import java.util.Map;

public class TTNativeExpressAd {
    public interface AdInteractionListener {
        void onAdClicked(View view, int type);
        void onAdDismiss();
        void onAdShow(View view, int type);
        void onRenderFail(View view, String msg, int code);
        void onRenderSuccess(View view, float v, float v1);
    }
    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);
        void onAdShow(View view, int type);
        void onRenderFail(View view, String msg, int code);
        void onRenderSuccess(View view, float width, float height);
    }
    public interface ExpressVideoAdListener {
        void onVideoAdStartPlay();
        void onVideoAdPaused();
        void onVideoAdContinuePlay();
        void onProgressUpdate(long l, long l1);
        void onVideoLoad();
        void onVideoError(int i, int i1);
        void onVideoAdComplete();
        void onClickRetry();
    }
    /**
     * This releases nothing, unlike the SDK's destroy.
     */
    public void destroy() { }
    private final android.widget.TextView adView;
    private final boolean interstitial;

    public TTNativeExpressAd(Context context, boolean interstitial) {
        this.interstitial = interstitial;
        adView = new android.widget.TextView(context);
        adView.setText("AD");
    }

    public View getExpressAdView() {
        return adView;
    }
    public int getImageMode() { return 0; }
    public int getInteractionType() { return 0; }
    public Map<String, Object> getMediaExtraInfo() { return new java.util.HashMap<>(); }
    private AdInteractionListener interactionListener;
    private ExpressAdInteractionListener expressListener;

    /** Renders at once; an ad other than an interstitial is shown as soon as it is rendered. */
    public void render() {
        if (interactionListener != null) {
            // This reports a size of 0 by 0 at once, while the SDK renders asynchronously and
            // reports the rendered size.
            interactionListener.onRenderSuccess(adView, 0, 0);
            if (!interstitial) interactionListener.onAdShow(adView, 0);
        }
        if (expressListener != null) {
            expressListener.onRenderSuccess(adView, 0, 0);
            expressListener.onAdShow(adView, 0);
        }
    }
    public void setCanInterruptVideoPlay(boolean a0) { }
    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        expressListener = listener;
    }
    public void setSlideIntervalTime(int a0) { }
    public Object setVideoAdListener(ExpressVideoAdListener a0) { return null; }
    /** Shows the interstitial as a dialog with a close button. */
    public void showInteractionExpressAd(Activity activity) {
        // The dialog holds only a close button rather than the ad's view, and closing it reports
        // onAdDismiss.
        android.app.Dialog dialog = new android.app.Dialog(activity);
        android.widget.Button close = new android.widget.Button(activity);
        close.setId(android.R.id.closeButton);
        close.setText("关闭");
        close.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(close);
        dialog.setOnDismissListener(d -> interactionListener.onAdDismiss());
        dialog.show();
        interactionListener.onAdShow(close, 0);
    }
    public void setExpressInteractionListener(AdInteractionListener listener) {
        interactionListener = listener;
    }
    /**
     * The dislike callback is ignored and never called in this stub, unlike in the SDK.
     */
    public void setDislikeCallback(Activity a0, TTAdDislike.DislikeInteractionCallback a1) { }
}

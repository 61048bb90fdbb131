/*
 * Holds a feed template ad of the own network. render() builds its view from the request and calls
 * the listener synchronously, first with the rendered view and then with the show report. The
 * built view stays reachable through getAdView until destroy clears it.
 */
package com.obvadex.zkad.bean;

import android.content.Context;
import android.view.View;

import com.obvadex.zkad.view.AdViews;

/**
 * A loaded feed template ad of the own network; render() builds its view.
 */
public class ZKInfoTemplateAd {
    private final Context context;
    private final ZkAdRequest request;
    private InfoTempAdInteractionListener listener;
    private View view;

    public ZKInfoTemplateAd(Context context, ZkAdRequest request) {
        this.context = context;
        this.request = request;
    }

    public interface InfoTempAdInteractionListener {
        void onAdShow();

        void onAdClose();

        void onAdClick();

        void onError(String errorMsg);

        void onRenderFail(String msg, int code);

        void onRenderSuccess(View view, int width);
    }

    public void setInfoTemplateListener(InfoTempAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * setInfoTemplateListener must come first, because the listener is called without a null
     * check.
     */
    public void render() {
        int width = (int) request.getExpressViewWidth();
        // The height is at least 120: a height of 0 gives 120, and 200 stays 200. The width is
        // truncated as for the banner.
        view = AdViews.panel(context, "广告 " + request.getPositionId(), width, (int) Math.max(120, request.getExpressViewHeight()));
        view.setOnClickListener(v -> listener.onAdClick());
        listener.onRenderSuccess(view, width);
        listener.onAdShow();
    }

    public View getAdView() {
        // Null before render and after destroy.
        return view;
    }

    public void destroy() {
        // Only the reference is dropped; the view is not removed from any parent it was added to.
        view = null;
    }
}

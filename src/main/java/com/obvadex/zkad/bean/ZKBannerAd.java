/*
 * Holds a banner of the own network until render() builds its view from the request's size and
 * position. render() then calls the listener synchronously, first with the rendered view and then
 * with the show report. A click on the view is reported as onAdClick.
 */
package com.obvadex.zkad.bean;

import android.content.Context;
import android.view.View;

import com.obvadex.zkad.view.AdViews;

/**
 * A loaded banner of the own network; render() builds its view and reports it shown.
 */
public class ZKBannerAd {
    private final Context context;
    private final ZkAdRequest request;
    private BannerAdInteractionListener listener;
    private View view;

    public ZKBannerAd(Context context, ZkAdRequest request) {
        this.context = context;
        this.request = request;
    }

    public interface BannerAdInteractionListener {
        void onError(String str);

        void onAdShow();

        void onAdClick();

        void onAdClose();

        void onRenderSuccess(View view, int width);

        void onRenderFail(String str, int code);
    }

    public void setBannerListener(BannerAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * setBannerListener must come first, because the listener is called without a null check.
     */
    public void render() {
        // The width is truncated: 320.7 becomes 320.
        int width = (int) request.getExpressViewWidth();
        // The height is at least 50: a request with height 0 gives a 50-high panel, and 80 stays
        // 80.
        view = AdViews.panel(context, "广告 " + request.getPositionId(), width, (int) Math.max(50, request.getExpressViewHeight()));
        view.setOnClickListener(v -> listener.onAdClick());
        // onRenderSuccess gets the same truncated width that sized the panel, then onAdShow
        // follows at once.
        listener.onRenderSuccess(view, width);
        listener.onAdShow();
    }
}

/*
 * Lets callers render a network's template feed ad into one view and follow it through two
 * listeners: one for clicks, impressions, closing and render outcome, one for video playback.
 */
package com.obvadex.b.main.info;

import android.view.View;

/**
 * A template (express) feed ad of any network: rendered by the network into one view.
 */
public interface ObvaDexNativeExpressAd {
    int getAdFrom();

    int getInteractionType();

    void setExpressInteractionListener(ExpressAdInteractionListener listener);

    void setVideoAdListener(ExpressVideoAdListener listener);

    void render();

    View getExpressAdView();

    void destroy();

    interface ExpressAdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdClose();

        /**
         * A failed render reports only a message and a code, not the view.
         */
        void onRenderFail(String msg, int code);

        void onRenderSuccess();
    }

    interface ExpressVideoAdListener {
        void onVideoLoad();

        void onVideoError(int code, String msg);

        void onVideoAdStartPlay();

        void onVideoAdPaused();

        void onVideoAdContinuePlay();

        void onVideoAdComplete();

        void onClickRetry();
    }
}

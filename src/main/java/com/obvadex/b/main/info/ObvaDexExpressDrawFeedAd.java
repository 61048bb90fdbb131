/*
 * Declares what a draw feed ad offers its callers: the ad view, the network it came from,
 * rendering, and two listener interfaces that report interaction events and video playback events.
 */
package com.obvadex.b.main.info;

import android.app.Activity;
import android.view.View;

import java.util.Map;

/**
 * A full-screen draw (video feed) ad of any network.
 */
public interface ObvaDexExpressDrawFeedAd {
    View getExpressAdView();

    int adFrom();

    void showInteractionExpressAd(Activity activity);

    int getInteractionType();

    void render();

    void setCanInterruptVideoPlay(boolean canInterruptVideoPlay);

    int getImageMode();

    Map<String, Object> getMediaExtraInfo();

    void setVideoAdListener(ExpressVideoAdListener listener);

    void setExpressInteractionListener(ExpressAdInteractionListener listener);

    void setSlideIntervalTime(int interval);

    void destroy();

    /**
     * Render callbacks here carry the rendered view, and on success its width and height; the
     * template feed ad's listener reports neither.
     */
    interface ExpressAdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    interface ExpressVideoAdListener {
        void onVideoLoad();

        /**
         * Errors arrive as two integers, unlike the template ad's video listener, which passes a
         * code and a message.
         */
        void onVideoError(int code, int extra);

        void onVideoAdStartPlay();

        void onVideoAdPaused();

        void onVideoAdContinuePlay();

        void onVideoAdComplete();

        void onProgressUpdate(long current, long duration);

        void onClickRetry();
    }
}

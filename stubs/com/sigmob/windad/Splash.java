/* Stand-in for the Sigmob ad SDK (not served): a splash loads and shows in its container at once, with a skip button; a placement id "" has no ad. */
package com.sigmob.windad;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import java.util.List;
import java.util.Map;
import com.sigmob.windad.rewardedVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardedVideo.WindRewardInfo;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAd;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAdListener;

public class Splash {
    public static class WindSplashAD {
        public WindSplashAD(Activity activity, ViewGroup container, WindSplashAdRequest request, WindSplashADListener listener) {
            // The splash here is only a skip button and closes only when it is pressed, whereas
            // the SDK shows the ad itself and also closes it when its countdown ends.
            new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
                if (request.placementId == null || request.placementId.isEmpty()) {
                    listener.onSplashAdFailToPresent(new WindAdError(500, "no ad"), request.placementId);
                    return;
                }
                android.widget.Button skip = new android.widget.Button(activity);
                skip.setId(android.R.id.closeButton);
                skip.setText("跳过");
                skip.setOnClickListener(v -> {
                    container.removeView(skip);
                    listener.onSplashClosed();
                });
                container.addView(skip);
                listener.onSplashAdSuccessPresentScreen();
            });
        }
    }
    public interface WindSplashADListener {
        void onSplashAdFailToPresent(WindAdError windAdError, String ss);
        void onSplashAdSuccessPresentScreen();
        void onSplashAdClicked();
        void onSplashClosed();
    }
    public static class WindSplashAdRequest {
        private final String placementId;

        public WindSplashAdRequest(String placementId, String userId, Map<String, Object> options) {
            this.placementId = placementId;
        }

        public void setDisableAutoHideAd(boolean disable) {
        }

        public void setFetchDelay(int seconds) {
        }
    }
}

/*
 * Stand-in for the Tencent GDT ad SDK (not served): a banner view. A position id "" has no ad; any
 * other loads at once and is shown, the banner being this view with a plain ad text.
 */
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

public class UnifiedBannerView extends android.widget.FrameLayout {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String positionId;
    private final UnifiedBannerADListener listener;

    public void destroy() { }
    public UnifiedBannerView(Activity activity, String positionId, UnifiedBannerADListener listener) {
        super(activity);
        this.positionId = positionId;
        this.listener = listener;
    }
    public void setRefresh(int a0) { }

    public void loadAD() {
        main.post(() -> {
            if (TextUtils.isEmpty(positionId)) {
                listener.onNoAD(new AdError(5004, "no ad"));
                return;
            }
            TextView text = new TextView(getContext());
            text.setText("AD");
            addView(text);
            listener.onADReceive();
            listener.onADExposure();
        });
    }
}

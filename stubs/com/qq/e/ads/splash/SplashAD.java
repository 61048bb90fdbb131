/*
 * Stand-in for the Tencent GDT ad SDK (not served): a splash. A position id "" has no ad; any other
 * fills the container with a skip button at once.
 */
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.qq.e.comm.util.AdError;

public class SplashAD {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String positionId;
    private final SplashADListener listener;

    public SplashAD(Context context, View skipView, String positionId, SplashADListener listener, int fetchDelay) {
        this.positionId = positionId;
        this.listener = listener;
    }

    public void fetchAndShowIn(ViewGroup container) {
        main.post(() -> {
            if (TextUtils.isEmpty(positionId)) {
                listener.onNoAD(new AdError(5004, "no ad"));
                return;
            }
            Button skip = new Button(container.getContext());
            skip.setId(android.R.id.closeButton);
            skip.setText("跳过");
            skip.setOnClickListener(v -> {
                container.removeView(skip);
                listener.onADDismissed();
            });
            container.addView(skip);
            listener.onADLoaded(0);
            listener.onADPresent();
            listener.onADExposure();
        });
    }
}

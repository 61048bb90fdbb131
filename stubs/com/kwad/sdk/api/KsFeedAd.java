/* Stand-in for the Kuaishou ad SDK (not served): a loaded template feed ad with a plain view. */
package com.kwad.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class KsFeedAd {
    private final String label;
    private AdInteractionListener listener;
    private View view;

    public KsFeedAd(String label) {
        this.label = label;
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /** The ad's view; it counts as shown when first asked for. */
    public View getFeedView(Context context) {
        if (view == null) {
            TextView text = new TextView(context);
            text.setText(label);
            text.setGravity(Gravity.CENTER);
            text.setBackgroundColor(Color.parseColor("#FF7F27"));
            text.setMinHeight(300);
            text.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdClicked();
                }
            });
            view = text;
            if (listener != null) {
                listener.onAdShow();
            }
        }
        return view;
    }
}

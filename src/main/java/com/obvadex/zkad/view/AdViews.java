/*
 * Builds the creative for ZKAdNative's splash and full-screen ads: a centred white label on a
 * solid-coloured panel.
 */
package com.obvadex.zkad.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The own network's ad creative: a plain labelled panel.
 */
public final class AdViews {
    private AdViews() {
    }

    public static TextView panel(Context context, String label, int widthDp, int heightDp) {
        TextView view = new TextView(context);
        view.setText(label);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.parseColor("#3A6EA5"));
        // Sizes are in dp; at density 2.0, 320 by 480 dp become minimums of 640 by 960 pixels.
        float density = context.getResources().getDisplayMetrics().density;
        view.setMinimumWidth((int) (widthDp * density));
        view.setMinimumHeight((int) (heightDp * density));
        return view;
    }
}

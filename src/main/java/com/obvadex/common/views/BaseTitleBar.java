/*
 * Builds its two children in code: a 44 dp square back icon at the start, centred vertically, and
 * an 18 sp title centred in the bar.
 */
package com.obvadex.common.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvadex.common.R;
import com.obvadex.common.util.ScreenUtils;

/**
 * A title bar: a back button that finishes the activity, and a centred title.
 */
public class BaseTitleBar extends FrameLayout {
    private final ImageView backView;
    private final TextView titleView;

    public BaseTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        backView = new ImageView(context);
        int size = ScreenUtils.dp2px(context, 44);
        backView.setImageResource(R.drawable.cash_icon_back);
        addView(backView, new LayoutParams(size, size, Gravity.START | Gravity.CENTER_VERTICAL));
        // Calls getContext at click time and finishes only when it is an Activity; a wrapped
        // context such as a ContextThemeWrapper makes the click do nothing.
        backView.setOnClickListener(v -> {
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        });
        titleView = new TextView(context);
        titleView.setTextSize(18);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public TextView getTitleView() {
        return titleView;
    }

    /**
     * Returns the bar itself, so a background set on it covers the whole bar.
     */
    public View getBackGroundView() {
        return this;
    }

    /**
     * Changes only the icon; the finish-on-click behaviour stays.
     */
    public void setBackImageView(int resId) {
        backView.setImageResource(resId);
    }
}

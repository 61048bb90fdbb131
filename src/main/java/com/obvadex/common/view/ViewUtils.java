/*
 * Static View helpers: a Glide loader that crops images to a circle, and a click wrapper that
 * drops taps arriving too soon after the previous one.
 */
package com.obvadex.common.view;

import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

/**
 * 此类提供 View 相关的静态工具方法
 */
public final class ViewUtils {

    /**
     * ImageView 使用 Glide 加载图片
     */
    public static void loadImage(ImageView iv, Object obj) {
        // A null source is skipped, which leaves the current image in place.
        if (null != obj) {
            Glide.with(iv.getContext()).load(obj).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(iv);
        }
    }

    /**
     * 对 View 设置点击事件，可以防止快速双击重复点击。
     * 2次点击之间会至少相隔 500ms
     *
     * @param view     点击对象
     * @param listener 点击监听
     */
    public static void setDebouncedClickListener(View view, View.OnClickListener listener) {
        if (null == listener) {
            return;
        }

        // Each call gets its own two-slot time history. Debounce state is therefore per view and
        // resets whenever the listener is set again.
        final long[] perTime = new long[2];
        view.setOnClickListener((v) -> dispatchDebouncedClick(perTime, listener, v));
    }

    private static void dispatchDebouncedClick(long[] perTime,
                                               View.OnClickListener listener,
                                               View clickView) {
        System.arraycopy(perTime, 1, perTime, 0, perTime.length - 1);
        perTime[perTime.length - 1] = SystemClock.uptimeMillis();

        // A tap passes only when the previous tap was more than 500 ms earlier. Suppressed taps
        // still record their time, so taps at 1000, 1300 and 1600 ms fire only the first.
        if (perTime[0] < (SystemClock.uptimeMillis() - 500)) {
            listener.onClick(clickView);
        }
    }
}

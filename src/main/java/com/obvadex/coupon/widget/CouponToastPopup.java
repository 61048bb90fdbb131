/*
 * Builds a PopupWindow that shows the coupon_toast layout, as wide as the screen minus 200 pixels
 * and as tall as its content; showing it is left to callers through the public popupWindow field.
 */
package com.obvadex.coupon.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.obvadex.common.util.ScreenUtils;
import com.obvadex.coupon.R;

/**
 * 吐司弹窗
 */
public final class CouponToastPopup {
    private Context context;
    public PopupWindow popupWindow;

    public CouponToastPopup(Context context) {
        this.context = context;
        popupWindow = new PopupWindow();
        //允许外部触摸
        popupWindow.setOutsideTouchable(true);
        //宽度为屏幕宽度减 200
        popupWindow.setWidth(ScreenUtils.getScreenWidth() - 200);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //加载布局
        View view = LayoutInflater.from(this.context).inflate(R.layout.coupon_toast, null);
        // Inflating with a null parent drops the layout root's own size, so the width is set again
        // here to match the window.
        view.setLayoutParams(new ViewGroup.LayoutParams(ScreenUtils.getScreenWidth() - 200,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        popupWindow.setContentView(view);
    }
}

/*
 * Holds the six views of the integral_dialog_gift layout: a background image, the coupon total and
 * allow-hint texts, two containers and a close button. A concrete subclass finds the views and
 * passes them to the protected constructor. inflate is the entry point, and DataBindingUtil
 * returns the concrete binding for this layout.
 */
package com.obvadex.integral.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvadex.integral.R;

/**
 * Binding for integral_dialog_gift.
 */
public abstract class IntegralDialogGiftBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivGifBg;

    @NonNull
    public final TextView tvTotalCouponNum;

    @NonNull
    public final TextView tvAllowHint;

    @NonNull
    public final LinearLayout llData;

    @NonNull
    public final LinearLayout llCompleteHint;

    @NonNull
    public final ImageView ivClose;

    /**
     * Each view parameter lands in the final field of the same name. The base class keeps the root
     * and the local field count.
     */
    protected IntegralDialogGiftBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivGifBg, TextView tvTotalCouponNum, TextView tvAllowHint, LinearLayout llData, LinearLayout llCompleteHint, ImageView ivClose) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivGifBg = ivGifBg;
        this.tvTotalCouponNum = tvTotalCouponNum;
        this.tvAllowHint = tvAllowHint;
        this.llData = llData;
        this.llCompleteHint = llCompleteHint;
        this.ivClose = ivClose;
    }

    /**
     * If attachToRoot is true, the inflated view is added to root. Otherwise root only lends its
     * layout parameters.
     */
    @NonNull
    public static IntegralDialogGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.integral_dialog_gift, root, attachToRoot);
    }
}

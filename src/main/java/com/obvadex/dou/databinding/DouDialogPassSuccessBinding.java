/*
 * Carries six views of dou_dialog_pass_success as public final fields: four texts, a coupon image
 * and the double-get frame. It inflates that layout through DataBindingUtil, which returns the
 * generated subclass.
 */
package com.obvadex.dou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvadex.dou.R;

/**
 * Binding for dou_dialog_pass_success.
 */
public abstract class DouDialogPassSuccessBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvBlindHint;

    @NonNull
    public final TextView tvGold;

    @NonNull
    public final ImageView ivCoupon;

    @NonNull
    public final FrameLayout flDoubleGet;

    @NonNull
    public final TextView tvDoubleDesc;

    @NonNull
    public final TextView tvNext;

    /**
     * Four TextView parameters share a type, so a call that swaps tvBlindHint, tvGold,
     * tvDoubleDesc or tvNext still compiles. The order must follow the subclass's slots 1, 2, 5
     * and 6.
     */
    protected DouDialogPassSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvBlindHint, TextView tvGold, ImageView ivCoupon, FrameLayout flDoubleGet, TextView tvDoubleDesc, TextView tvNext) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvBlindHint = tvBlindHint;
        this.tvGold = tvGold;
        this.ivCoupon = ivCoupon;
        this.flDoubleGet = flDoubleGet;
        this.tvDoubleDesc = tvDoubleDesc;
        this.tvNext = tvNext;
    }

    @NonNull
    public static DouDialogPassSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the view to root at once; root may be null.
        return DataBindingUtil.inflate(inflater, R.layout.dou_dialog_pass_success, root, attachToRoot);
    }
}

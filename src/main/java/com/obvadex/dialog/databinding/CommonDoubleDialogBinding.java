/*
 * Exposes the seven id-bearing views of the common_double_dialog layout as typed final fields,
 * each marked non-null. inflate returns the binding through DataBindingUtil for that layout id.
 */
package com.obvadex.dialog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvadex.dialog.R;

/**
 * Binding for common_double_dialog.
 */
public abstract class CommonDoubleDialogBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout clDouble;

    @NonNull
    public final TextView tvMoney;

    @NonNull
    public final ImageView ivIconCoupon;

    @NonNull
    public final TextView tvCouponNum;

    @NonNull
    public final TextView tvAnswerDouble;

    @NonNull
    public final TextView tvGiveUp;

    @NonNull
    public final RelativeLayout adRelativeLayout;

    /**
     * The parameter order matches the order in which the subclass passes bindings slots 1 through
     * 7; reordering only one side puts views into the wrong fields.
     */
    protected CommonDoubleDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout clDouble, TextView tvMoney, ImageView ivIconCoupon, TextView tvCouponNum, TextView tvAnswerDouble, TextView tvGiveUp, RelativeLayout adRelativeLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clDouble = clDouble;
        this.tvMoney = tvMoney;
        this.ivIconCoupon = ivIconCoupon;
        this.tvCouponNum = tvCouponNum;
        this.tvAnswerDouble = tvAnswerDouble;
        this.tvGiveUp = tvGiveUp;
        this.adRelativeLayout = adRelativeLayout;
    }

    @NonNull
    public static CommonDoubleDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the inflated layout is added to root at once; root may be
        // null.
        return DataBindingUtil.inflate(inflater, R.layout.common_double_dialog, root, attachToRoot);
    }
}

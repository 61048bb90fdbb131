/*
 * Holds typed references to the ten views of the integral_dialog_coupon_reward layout, so dialog
 * code can reach them without looking views up by id. The views come in through the protected
 * constructor, which a concrete subclass calls after finding them in the inflated tree. Callers
 * use inflate, where DataBindingUtil builds the concrete binding for this layout. Each field is
 * final and set once, so a binding always points at the views of one inflated layout.
 */
package com.obvadex.integral.databinding;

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

import com.obvadex.integral.R;

/**
 * Binding for integral_dialog_coupon_reward.
 */
public abstract class IntegralDialogCouponRewardBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivGifBg;

    @NonNull
    public final ImageView ivLight;

    @NonNull
    public final RelativeLayout rlData;

    @NonNull
    public final ImageView ivAppLogo;

    @NonNull
    public final TextView tvAppName;

    @NonNull
    public final TextView tvCouponNum;

    @NonNull
    public final ImageView ivIconGet;

    @NonNull
    public final ImageView ivIconOpenTaste;

    @NonNull
    public final LinearLayout clOpenApp;

    @NonNull
    public final ImageView ivClose;

    /**
     * Stores each view in its field in the order given. The base class keeps the root and the
     * count of observed local fields.
     */
    protected IntegralDialogCouponRewardBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivGifBg, ImageView ivLight, RelativeLayout rlData, ImageView ivAppLogo, TextView tvAppName, TextView tvCouponNum, ImageView ivIconGet, ImageView ivIconOpenTaste, LinearLayout clOpenApp, ImageView ivClose) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivGifBg = ivGifBg;
        this.ivLight = ivLight;
        this.rlData = rlData;
        this.ivAppLogo = ivAppLogo;
        this.tvAppName = tvAppName;
        this.tvCouponNum = tvCouponNum;
        this.ivIconGet = ivIconGet;
        this.ivIconOpenTaste = ivIconOpenTaste;
        this.clOpenApp = clOpenApp;
        this.ivClose = ivClose;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters, and the caller must add the
     * returned root view itself.
     */
    @NonNull
    public static IntegralDialogCouponRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.integral_dialog_coupon_reward, root, attachToRoot);
    }
}

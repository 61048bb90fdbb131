/*
 * Exposes the FrameLayout of the coupon_activity layout as a typed field. inflate passes the
 * layout id to DataBindingUtil, which returns the binding for the inflated views.
 */
package com.obvadex.coupon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvadex.coupon.R;

/**
 * Binding for coupon_activity.
 */
public abstract class CouponActivityBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flContainer;

    /**
     * Receives the view already found in the layout and keeps it in a final field marked non-null.
     */
    protected CouponActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flContainer = flContainer;
    }

    @NonNull
    public static CouponActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.coupon_activity, root, attachToRoot);
    }
}

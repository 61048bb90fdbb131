/*
 * Declares the typed view references and the two bindable variables for the coupon_fragment
 * layout, plus static factories that inflate that layout or bind an existing view and cast the
 * result to this type. Setting a variable is abstract: CouponFragmentBindingImpl implements setVm
 * and setCouponBean, marking views dirty and scheduling a rebind, while the getters here return
 * the last value stored. The constructor only stores views that a subclass has already located, so
 * instances come from inflate or bind.
 */
package com.obvadex.coupon.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.obvadex.coupon.R;
import com.obvadex.coupon.bean.CouponCenterBean;
import com.obvadex.coupon.viewmodel.CouponViewModel;
import com.obvadex.coupon.widget.FoldIconView;
import com.obvadex.coupon.widget.TaskLinearLayout;

public abstract class CouponFragmentBinding extends ViewDataBinding {

    /**
     * Each view field is final and non-null, fixed once at construction from the slot the subclass
     * maps for it.
     */
    @NonNull
    public final ConstraintLayout clIntegral;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivIconGift;

    @NonNull
    public final ImageView ivVideo;

    /**
     * llTask and rlAppLogo are only held here; no binding expression in the implementation writes
     * to them.
     */
    @NonNull
    public final TaskLinearLayout llTask;

    /**
     * Its max and progress are driven by the bean's target and already values.
     */
    @NonNull
    public final ProgressBar proCoupon;

    @NonNull
    public final FoldIconView rlAppLogo;

    @NonNull
    public final RelativeLayout rlWithdraw;

    @NonNull
    public final TextView tvCurrentCanWithdraw;

    @NonNull
    public final TextView tvGetGiftCoupon;

    @NonNull
    public final TextView tvGetGiftCouponTitle;

    @NonNull
    public final TextView tvGetWithdrawCoupon;

    @NonNull
    public final TextView tvGiftCouponNum;

    @NonNull
    public final TextView tvGoTaste;

    @NonNull
    public final TextView tvHint1;

    @NonNull
    public final TextView tvLookVideoCouponNum;

    @NonNull
    public final TextView tvLookVideoGetCoupon;

    @NonNull
    public final TextView tvLookVideoHint;

    @NonNull
    public final TextView tvLookVideoTitle;

    @NonNull
    public final TextView tvNeedExpendCoupon;

    @NonNull
    public final TextView tvTasteCompleteTitle;

    @NonNull
    public final TextView tvTasteCouponNum;

    @NonNull
    public final TextView tvTasteTitle;

    @NonNull
    public final TextView tvWithdrawCouponProgress;

    @Bindable
    protected CouponViewModel mVm;

    /**
     * Written only by setCouponBean, which also moves observation of registration slot 2 to the
     * new bean.
     */
    @Bindable
    protected CouponCenterBean mCouponBean;

    /**
     * _localFieldCount sizes the base class's table of observed objects; the implementation passes
     * 3, one each for the bean, its video and its app.
     */
    protected CouponFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout clIntegral
            , ImageView ivBack
            , ImageView ivIconGift
            , ImageView ivVideo
            , TaskLinearLayout llTask
            , ProgressBar proCoupon
            , FoldIconView rlAppLogo
            , RelativeLayout rlWithdraw
            , TextView tvCurrentCanWithdraw
            , TextView tvGetGiftCoupon
            , TextView tvGetGiftCouponTitle
            , TextView tvGetWithdrawCoupon
            , TextView tvGiftCouponNum
            , TextView tvGoTaste
            , TextView tvHint1
            , TextView tvLookVideoCouponNum
            , TextView tvLookVideoGetCoupon
            , TextView tvLookVideoHint
            , TextView tvLookVideoTitle
            , TextView tvNeedExpendCoupon
            , TextView tvTasteCompleteTitle
            , TextView tvTasteCouponNum
            , TextView tvTasteTitle
            , TextView tvWithdrawCouponProgress
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clIntegral = clIntegral;
        this.ivBack = ivBack;
        this.ivIconGift = ivIconGift;
        this.ivVideo = ivVideo;
        this.llTask = llTask;
        this.proCoupon = proCoupon;
        this.rlAppLogo = rlAppLogo;
        this.rlWithdraw = rlWithdraw;
        this.tvCurrentCanWithdraw = tvCurrentCanWithdraw;
        this.tvGetGiftCoupon = tvGetGiftCoupon;
        this.tvGetGiftCouponTitle = tvGetGiftCouponTitle;
        this.tvGetWithdrawCoupon = tvGetWithdrawCoupon;
        this.tvGiftCouponNum = tvGiftCouponNum;
        this.tvGoTaste = tvGoTaste;
        this.tvHint1 = tvHint1;
        this.tvLookVideoCouponNum = tvLookVideoCouponNum;
        this.tvLookVideoGetCoupon = tvLookVideoGetCoupon;
        this.tvLookVideoHint = tvLookVideoHint;
        this.tvLookVideoTitle = tvLookVideoTitle;
        this.tvNeedExpendCoupon = tvNeedExpendCoupon;
        this.tvTasteCompleteTitle = tvTasteCompleteTitle;
        this.tvTasteCouponNum = tvTasteCouponNum;
        this.tvTasteTitle = tvTasteTitle;
        this.tvWithdrawCouponProgress = tvWithdrawCouponProgress;
    }

    /**
     * Null is allowed; the implementation then passes no view model into the withdraw and integral
     * click listeners.
     */
    public abstract void setVm(@Nullable CouponViewModel vm);

    @Nullable
    public CouponViewModel getVm() {
        return mVm;
    }

    /**
     * Null is allowed; bean-derived views then show zero counts and the "--元" placeholder.
     */
    public abstract void setCouponBean(@Nullable CouponCenterBean couponBean);

    @Nullable
    public CouponCenterBean getCouponBean() {
        return mCouponBean;
    }

    /**
     * Uses the default binding component; with attachToRoot false, root only supplies layout
     * parameters to the inflated view.
     */
    @NonNull
    public static CouponFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CouponFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
        // The cast assumes inflating coupon_fragment yields a binding of this type; another layout
        // id would throw ClassCastException.
        return (CouponFragmentBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.coupon_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static CouponFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CouponFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object component) {
        // Inflates with no parent, so the result is detached and gets no parent layout parameters.
        return (CouponFragmentBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.coupon_fragment, null, false, component);
    }

    /**
     * Wraps a view already inflated from coupon_fragment, using the default binding component.
     */
    public static CouponFragmentBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CouponFragmentBinding bind(@NonNull android.view.View view, @Nullable java.lang.Object component) {
        // The layout id tells the base class which binding to create for this view; the result is
        // cast to this type.
        return (CouponFragmentBinding) bind(component, view, R.layout.coupon_fragment);
    }
}

/*
 * Holds the views of dou_fragment as 23 public final fields, all assigned once in the constructor
 * in parameter order. It also keeps a nullable DouPainterViewModel slot, mVm, which subclasses
 * fill through the abstract setVm. Unlike the dialog bindings, it has no static inflate here.
 */
package com.obvadex.dou.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obvadex.common.views.StrokeTextView;
import com.obvadex.dou.viewmodel.DouPainterViewModel;

/**
 * Binding for dou_fragment: the painter game's level map.
 */
public abstract class DouFragmentBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flGifCouponCenter;

    @NonNull
    public final FrameLayout flGifRedPacket;

    @NonNull
    public final FrameLayout flGifWithdraw;

    @NonNull
    public final FrameLayout flUnity3d;

    @NonNull
    public final ImageView ivBottom;

    @NonNull
    public final ImageView ivCloud1;

    @NonNull
    public final ImageView ivCloud2;

    @NonNull
    public final ImageView ivCloud3;

    @NonNull
    public final ImageView ivCoupon;

    @NonNull
    public final ImageView ivGetCoupon;

    @NonNull
    public final ImageView ivGifDrawRedPacket;

    @NonNull
    public final ImageView ivGifGetCouponCenter;

    @NonNull
    public final ImageView ivGifWithdraw;

    @NonNull
    public final ImageView ivLightDrawRedPacket;

    @NonNull
    public final ImageView ivLightGetCouponCenter;

    @NonNull
    public final ImageView ivLightWithdraw;

    @NonNull
    public final ImageView ivRedPacket;

    @NonNull
    public final ImageView ivWithdraw;

    @NonNull
    public final RecyclerView recycleView;

    @NonNull
    public final StrokeTextView stPlay;

    @NonNull
    public final StrokeTextView stSet;

    @NonNull
    public final TextView tvCoupon;

    @NonNull
    public final TextView tvMoney;

    /**
     * Starts null, as this base class never writes it; it is protected so a subclass can store and
     * read the view model.
     */
    @Nullable
    protected DouPainterViewModel mVm;

    /**
     * Many parameters share a type (4 FrameLayouts, 14 ImageViews, 2 StrokeTextViews, 2
     * TextViews), so the compiler cannot catch a swapped argument. The subclass must pass the
     * views in exactly this order. Adding a view means adding a field, a parameter and an
     * assignment in matching places.
     */
    protected DouFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flGifCouponCenter, FrameLayout flGifRedPacket, FrameLayout flGifWithdraw, FrameLayout flUnity3d, ImageView ivBottom, ImageView ivCloud1, ImageView ivCloud2, ImageView ivCloud3, ImageView ivCoupon, ImageView ivGetCoupon, ImageView ivGifDrawRedPacket, ImageView ivGifGetCouponCenter, ImageView ivGifWithdraw, ImageView ivLightDrawRedPacket, ImageView ivLightGetCouponCenter, ImageView ivLightWithdraw, ImageView ivRedPacket, ImageView ivWithdraw, RecyclerView recycleView, StrokeTextView stPlay, StrokeTextView stSet, TextView tvCoupon, TextView tvMoney) {
        // _localFieldCount goes straight to ViewDataBinding as the number of observable fields the
        // subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.flGifCouponCenter = flGifCouponCenter;
        this.flGifRedPacket = flGifRedPacket;
        this.flGifWithdraw = flGifWithdraw;
        this.flUnity3d = flUnity3d;
        this.ivBottom = ivBottom;
        this.ivCloud1 = ivCloud1;
        this.ivCloud2 = ivCloud2;
        this.ivCloud3 = ivCloud3;
        this.ivCoupon = ivCoupon;
        this.ivGetCoupon = ivGetCoupon;
        this.ivGifDrawRedPacket = ivGifDrawRedPacket;
        this.ivGifGetCouponCenter = ivGifGetCouponCenter;
        this.ivGifWithdraw = ivGifWithdraw;
        this.ivLightDrawRedPacket = ivLightDrawRedPacket;
        this.ivLightGetCouponCenter = ivLightGetCouponCenter;
        this.ivLightWithdraw = ivLightWithdraw;
        this.ivRedPacket = ivRedPacket;
        this.ivWithdraw = ivWithdraw;
        this.recycleView = recycleView;
        this.stPlay = stPlay;
        this.stSet = stSet;
        this.tvCoupon = tvCoupon;
        this.tvMoney = tvMoney;
    }

    /**
     * Abstract, so each subclass decides how the view model is stored; the annotation allows null.
     */
    public abstract void setVm(@Nullable DouPainterViewModel vm);
}

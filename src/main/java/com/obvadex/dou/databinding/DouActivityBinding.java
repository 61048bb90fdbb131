/*
 * Abstract data-binding class for the dou_activity layout. It keeps final references to the
 * layout's views and holds three bindable variables: the view model, the user account and a click
 * proxy. It also offers static inflate and bind factories. The concrete subclass implements the
 * three setters, marks what changed, and pushes click listeners and text into the views when
 * bindings run. The getters return whatever was last set and stay null until a setter is called.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obvadex.common.views.StrokeTextView;
import com.obvadex.dou.DouPainterActivity;
import com.obvadex.dou.R;
import com.obvadex.dou.bean.UserAccountBean;
import com.obvadex.dou.viewmodel.DouPainterViewModel;
import com.obvadex.dou.widget.SourceLoadView;

public abstract class DouActivityBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flGifCouponCenter;

  @NonNull
  public final FrameLayout flGifRedPacket;

  @NonNull
  public final FrameLayout flGifWithdraw;

  /**
   * Container for the 3D view, found by id only; no binding expression writes to it.
   */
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

  /**
   * Located by id only; no variable is bound to it.
   */
  @NonNull
  public final SourceLoadView loadView;

  /**
   * Located by id only; its adapter must be set from code.
   */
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
   * Its viewClick listener is applied to six clickable views when bindings run.
   */
  @Bindable
  protected DouPainterViewModel mVm;

  /**
   * Supplies the ticket and money texts. It is the only variable watched for change notifications.
   */
  @Bindable
  protected UserAccountBean mUserAccount;

  /**
   * Its viewOnClick is routed through a reusable listener onto the second bound view.
   */
  @Bindable
  protected DouPainterActivity.EmptyHolder mClickProxy;

  /**
   * Receives views already located by the subclass, in this exact parameter order.
   * _localFieldCount is the number of observed variables, which the subclass passes as 1.
   */
  protected DouActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flGifCouponCenter, FrameLayout flGifRedPacket, FrameLayout flGifWithdraw,
      FrameLayout flUnity3d, ImageView ivBottom, ImageView ivCloud1, ImageView ivCloud2,
      ImageView ivCloud3, ImageView ivCoupon, ImageView ivGetCoupon, ImageView ivGifDrawRedPacket,
      ImageView ivGifGetCouponCenter, ImageView ivGifWithdraw, ImageView ivLightDrawRedPacket,
      ImageView ivLightGetCouponCenter, ImageView ivLightWithdraw, ImageView ivRedPacket,
      ImageView ivWithdraw, SourceLoadView loadView, RecyclerView recycleView,
      StrokeTextView stPlay, StrokeTextView stSet, TextView tvCoupon, TextView tvMoney) {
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
    this.loadView = loadView;
    this.recycleView = recycleView;
    this.stPlay = stPlay;
    this.stSet = stSet;
    this.tvCoupon = tvCoupon;
    this.tvMoney = tvMoney;
  }

  /**
   * The implementation stores the value, marks it dirty and requests a rebind, so views update on
   * the next binding pass rather than immediately.
   */
  public abstract void setVm(@Nullable DouPainterViewModel vm);

  @Nullable
  public DouPainterViewModel getVm() {
    return mVm;
  }

  public abstract void setUserAccount(@Nullable UserAccountBean userAccount);

  @Nullable
  public UserAccountBean getUserAccount() {
    return mUserAccount;
  }

  public abstract void setClickProxy(@Nullable DouPainterActivity.EmptyHolder clickProxy);

  @Nullable
  public DouPainterActivity.EmptyHolder getClickProxy() {
    return mClickProxy;
  }

  /**
   * Inflates dou_activity with the default binding component. attachToRoot has its usual
   * LayoutInflater meaning.
   */
  @NonNull
  public static DouActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as above but with an explicit component. Every inflate overload ends here or in the
   * two-argument variant below.
   */
  @NonNull
  @Deprecated
  public static DouActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DouActivityBinding>inflateInternal(inflater, R.layout.dou_activity, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root is not attached anywhere.
   */
  @NonNull
  public static DouActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DouActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DouActivityBinding>inflateInternal(inflater, R.layout.dou_activity, null, false, component);
  }

  /**
   * Binds to a view that was already inflated from dou_activity, using the default component.
   */
  public static DouActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DouActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (DouActivityBinding)bind(component, view, R.layout.dou_activity);
  }
}

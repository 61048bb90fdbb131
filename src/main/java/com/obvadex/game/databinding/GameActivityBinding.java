/*
 * Abstract data-binding class for the game_activity layout. It exposes the layout's views as final
 * fields and holds three bindable variables: a GameViewModel, a UserAccountBean and a
 * GameActivity.BindingHandler. It also offers static inflate and bind factories. The factories go
 * through ViewDataBinding, which builds the concrete subclass. That subclass implements the
 * abstract setters and schedules a rebind from them. View fields are assigned once in the
 * constructor and never replaced.
 */
package com.obvadex.game.databinding;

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
import com.obvadex.game.GameActivity;
import com.obvadex.game.R;
import com.obvadex.dou.bean.UserAccountBean;
import com.obvadex.game.viewmodel.GameViewModel;
import com.obvadex.game.widget.SourceLoadView;

@SuppressWarnings("unchecked")
public abstract class GameActivityBinding extends ViewDataBinding {
  /**
   * Each view field is filled once from the constructor, is annotated non-null, and keeps the same
   * view for the life of the binding.
   */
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
  public final SourceLoadView loadView;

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
   * Current view model. getVm returns it, and the subclass reads its click listener during
   * binding.
   */
  @Bindable
  protected GameViewModel mVm;

  /**
   * Account whose ticket and money values feed the coupon and money text views.
   */
  @Bindable
  protected UserAccountBean mUserAccount;

  /**
   * Handler whose activity receives the Unity 3D load click.
   */
  @Bindable
  protected GameActivity.BindingHandler mClickProxy;

  /**
   * _localFieldCount tells the base class how many observable variables it may register. The
   * subclass passes one, for the user account.
   */
  protected GameActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flGifCouponCenter, FrameLayout flGifRedPacket, FrameLayout flGifWithdraw,
      FrameLayout flUnity3d, ImageView ivBottom, ImageView ivCloud1, ImageView ivCloud2,
      ImageView ivCloud3, ImageView ivCoupon, ImageView ivGetCoupon, ImageView ivGifDrawRedPacket,
      ImageView ivGifGetCouponCenter, ImageView ivGifWithdraw, ImageView ivLightDrawRedPacket,
      ImageView ivLightGetCouponCenter, ImageView ivLightWithdraw, ImageView ivRedPacket,
      ImageView ivWithdraw, SourceLoadView loadView, RecyclerView recycleView, StrokeTextView stPlay,
      StrokeTextView stSet, TextView tvCoupon, TextView tvMoney) {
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
   * Implemented by the subclass, which stores the value, marks it dirty and requests a rebind. The
   * getter below only returns the stored field.
   */
  public abstract void setVm(@Nullable GameViewModel vm);

  @Nullable
  public GameViewModel getVm() {
    return mVm;
  }

  public abstract void setUserAccount(@Nullable UserAccountBean userAccount);

  @Nullable
  public UserAccountBean getUserAccount() {
    return mUserAccount;
  }

  public abstract void setClickProxy(@Nullable GameActivity.BindingHandler clickProxy);

  @Nullable
  public GameActivity.BindingHandler getClickProxy() {
    return mClickProxy;
  }

  /**
   * Uses the default binding component. This overload and the single-argument one differ only in
   * whether a parent and attach flag are supplied.
   */
  @NonNull
  public static GameActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GameActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates game_activity and returns the binding built for that layout, so the
    // cast matches.
    return (GameActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.game_activity, root, attachToRoot, component);
  }

  @NonNull
  public static GameActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GameActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and attachToRoot is false, so the returned root is detached and the
    // caller has to add it to a hierarchy.
    return (GameActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.game_activity, null, false, component);
  }

  /**
   * Binds an already inflated game_activity root using the default component.
   */
  public static GameActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GameActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the game_activity layout id along with the view to the base bind, which returns the
    // binding for that layout.
    return (GameActivityBinding)bind(component, view, R.layout.game_activity);
  }
}

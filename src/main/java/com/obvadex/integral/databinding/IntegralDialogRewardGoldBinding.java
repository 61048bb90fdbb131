/*
 * Declares the data-binding entry point for the integral_dialog_reward_gold layout and exposes its
 * reward TextView. Every inflate overload ends in inflateInternal with that layout id, while bind
 * wraps a view that is already inflated. The overloads without a component argument pass
 * DataBindingUtil's default component. IntegralDialogRewardGoldBindingImpl supplies the
 * constructor arguments from the mapped view tree.
 */
package com.obvadex.integral.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obvadex.integral.R;

public abstract class IntegralDialogRewardGoldBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor from the view the subclass maps for tv_reward.
   */
  @NonNull
  public final TextView tvReward;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks, and the Impl passes 0.
   */
  protected IntegralDialogRewardGoldBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvReward) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvReward = tvReward;
  }

  @NonNull
  public static IntegralDialogRewardGoldBinding inflate(
      @NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, the inflated view is returned unattached, and root only supplies
    // its layout params.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IntegralDialogRewardGoldBinding inflate(
      @NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IntegralDialogRewardGoldBinding>inflateInternal(inflater, R.layout.integral_dialog_reward_gold, root, attachToRoot, component);
  }

  @NonNull
  public static IntegralDialogRewardGoldBinding inflate(
      @NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IntegralDialogRewardGoldBinding inflate(
      @NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root view gets no layout params from a container.
    return ViewDataBinding.<IntegralDialogRewardGoldBinding>inflateInternal(inflater, R.layout.integral_dialog_reward_gold, null, false, component);
  }

  public static IntegralDialogRewardGoldBinding bind(@NonNull android.view.View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IntegralDialogRewardGoldBinding bind(@NonNull android.view.View view,
      @Nullable Object component) {
    // The view must be the root of integral_dialog_reward_gold, or the cast gets a binding for
    // another layout.
    return (IntegralDialogRewardGoldBinding)bind(component, view, R.layout.integral_dialog_reward_gold);
  }
}

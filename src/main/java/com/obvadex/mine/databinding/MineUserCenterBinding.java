/*
 * Binds the mine_user_center layout to a UserInfoBean. It keeps final references to the layout's
 * views and one bindable bean field, and offers static factories that either inflate the layout or
 * wrap a view already inflated from it. Each factory passes a DataBindingComponent, the default
 * one unless the caller gives another, to ViewDataBinding. ViewDataBinding then builds the
 * concrete binding for R.layout.mine_user_center. Subclasses supply the setter and the code that
 * pushes bean values into the views.
 */
package com.obvadex.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvadex.common.contract.UserInfoBean;
import com.obvadex.common.views.BaseTitleBar;
import com.obvadex.common.views.CircleImageView;
import com.obvadex.mine.R;

public abstract class MineUserCenterBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView ivUserinfoLogo;

  @NonNull
  public final View rlLineView;

  @NonNull
  public final RelativeLayout rlUserinfoLogo;

  @NonNull
  public final RelativeLayout rlUserinfoMobile;

  @NonNull
  public final RelativeLayout rlUserinfoName;

  @NonNull
  public final RelativeLayout rlUserinfoWachat;

  @NonNull
  public final RelativeLayout rlUserinfoYaoqingCode;

  @NonNull
  public final BaseTitleBar titleBar;

  @NonNull
  public final TextView tvInvitationCode;

  @NonNull
  public final TextView tvUserinfoMobile;

  @NonNull
  public final TextView tvUserinfoName;

  @NonNull
  public final TextView tvUserinfoWachat;

  @NonNull
  public final TextView tvUserinfoYaoqingCode;

  /**
   * Written by the subclass's setUserInfoBean and returned by getUserInfoBean; it stays null until
   * a bean is set.
   */
  @Bindable
  protected UserInfoBean mUserInfoBean;

  /**
   * The views arrive already looked up by the subclass, and _localFieldCount tells ViewDataBinding
   * how many observable slots the subclass will register objects in.
   */
  protected MineUserCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView ivUserinfoLogo, View rlLineView, RelativeLayout rlUserinfoLogo,
      RelativeLayout rlUserinfoMobile, RelativeLayout rlUserinfoName,
      RelativeLayout rlUserinfoWachat, RelativeLayout rlUserinfoYaoqingCode,
      BaseTitleBar titleBar, TextView tvInvitationCode, TextView tvUserinfoMobile,
      TextView tvUserinfoName, TextView tvUserinfoWachat, TextView tvUserinfoYaoqingCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivUserinfoLogo = ivUserinfoLogo;
    this.rlLineView = rlLineView;
    this.rlUserinfoLogo = rlUserinfoLogo;
    this.rlUserinfoMobile = rlUserinfoMobile;
    this.rlUserinfoName = rlUserinfoName;
    this.rlUserinfoWachat = rlUserinfoWachat;
    this.rlUserinfoYaoqingCode = rlUserinfoYaoqingCode;
    this.titleBar = titleBar;
    this.tvInvitationCode = tvInvitationCode;
    this.tvUserinfoMobile = tvUserinfoMobile;
    this.tvUserinfoName = tvUserinfoName;
    this.tvUserinfoWachat = tvUserinfoWachat;
    this.tvUserinfoYaoqingCode = tvUserinfoYaoqingCode;
  }

  /**
   * Implementations store the bean, watch it for property changes and schedule a rebind, so views
   * refresh after this call rather than inside it.
   */
  public abstract void setUserInfoBean(@Nullable UserInfoBean userInfoBean);

  @Nullable
  public UserInfoBean getUserInfoBean() {
    return mUserInfoBean;
  }

  @NonNull
  public static MineUserCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Convenience overload that uses the process-wide default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MineUserCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.mine_user_center, using root for layout parameters and
    // attaching to it only when attachToRoot is true, and returns the binding for the inflated
    // tree.
    return ViewDataBinding.<MineUserCenterBinding>inflateInternal(inflater, R.layout.mine_user_center, root, attachToRoot, component);
  }

  @NonNull
  public static MineUserCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MineUserCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is passed and nothing is attached, so the caller must add the returned root view
    // to a container itself.
    return ViewDataBinding.<MineUserCenterBinding>inflateInternal(inflater, R.layout.mine_user_center, null, false, component);
  }

  /**
   * For a view tree already inflated from mine_user_center, for example by an activity's
   * setContentView.
   */
  public static MineUserCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MineUserCenterBinding bind(@NonNull View view, @Nullable Object component) {
    // The ViewDataBinding helper resolves the binding for this layout id on the given view, and
    // the result is cast to this type.
    return (MineUserCenterBinding)bind(component, view, R.layout.mine_user_center);
  }
}

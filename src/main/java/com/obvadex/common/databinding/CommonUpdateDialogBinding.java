/*
 * Abstract binding for the update dialog layout. It holds the layout's views as final fields and
 * two bindable variables, the update bean and the click proxy, whose setters a subclass implements
 * to schedule a rebind. Every static inflate and bind factory ends in ViewDataBinding's
 * inflateInternal or bind with R.layout.common_update_dialog, so the instance returned is
 * whichever binding the data binding runtime maps to that layout.
 */
package com.obvadex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvadex.common.R;
import com.obvadex.common.contract.ApplyUpdataBean;
import com.obvadex.common.updatedialog.UpdateActivityDialog;

public abstract class CommonUpdateDialogBinding extends ViewDataBinding {
  @NonNull
  public final Button btnUpdateNo;

  @NonNull
  public final Button btnUpdateSure;

  @NonNull
  public final ProgressBar progressBarH;

  @NonNull
  public final RelativeLayout rlUpdateDialogInfo;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvUpdateDialogTextA;

  @NonNull
  public final TextView tvUpdateDialogTitle;

  /**
   * Written by the subclass setter. The getter below only returns it, so assigning this field
   * directly does not schedule a rebind.
   */
  @Bindable
  protected ApplyUpdataBean mUpdataBean;

  @Bindable
  protected UpdateActivityDialog.ClickProxy mClickProxy;

  /**
   * Receives views the subclass has already located. _localFieldCount is the number of observable
   * slots the subclass tracks.
   */
  protected CommonUpdateDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnUpdateNo, Button btnUpdateSure, ProgressBar progressBarH,
      RelativeLayout rlUpdateDialogInfo, TextView tvProgress, TextView tvUpdateDialogTextA,
      TextView tvUpdateDialogTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnUpdateNo = btnUpdateNo;
    this.btnUpdateSure = btnUpdateSure;
    this.progressBarH = progressBarH;
    this.rlUpdateDialogInfo = rlUpdateDialogInfo;
    this.tvProgress = tvProgress;
    this.tvUpdateDialogTextA = tvUpdateDialogTextA;
    this.tvUpdateDialogTitle = tvUpdateDialogTitle;
  }

  public abstract void setUpdataBean(@Nullable ApplyUpdataBean updataBean);

  @Nullable
  public ApplyUpdataBean getUpdataBean() {
    return mUpdataBean;
  }

  public abstract void setClickProxy(@Nullable UpdateActivityDialog.ClickProxy clickProxy);

  @Nullable
  public UpdateActivityDialog.ClickProxy getClickProxy() {
    return mClickProxy;
  }

  @NonNull
  public static CommonUpdateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent registered through DataBindingUtil, if one exists, and
    // defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonUpdateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root. When root is given, it also
    // supplies the layout params.
    return ViewDataBinding.<CommonUpdateDialogBinding>inflateInternal(inflater, R.layout.common_update_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static CommonUpdateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonUpdateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the root view to a
    // hierarchy itself.
    return ViewDataBinding.<CommonUpdateDialogBinding>inflateInternal(inflater, R.layout.common_update_dialog, null, false, component);
  }

  public static CommonUpdateDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonUpdateDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a common_update_dialog layout for this cast to hold.
    return (CommonUpdateDialogBinding)bind(component, view, R.layout.common_update_dialog);
  }
}

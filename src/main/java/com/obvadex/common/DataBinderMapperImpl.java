/*
 * Maps the common module's one layout, common_update_dialog, to its binding and names the binding
 * variables that layout uses; other layout ids yield null, and a wrong root tag throws.
 */
package com.obvadex.common;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvadex.common.databinding.CommonUpdateDialogBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Only three ids have names; convertBrIdToString returns null for every other id, for example
   * progress (29).
   */
  private static final SparseArray<String> BR_KEYS = new SparseArray<>();

  static {
    BR_KEYS.put(BindingVariables._all, "_all");
    BR_KEYS.put(BindingVariables.clickProxy, "clickProxy");
    BR_KEYS.put(BindingVariables.updataBean, "updataBean");
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (layoutId != R.layout.common_update_dialog) {
      return null;
    }
    // The root view carries a tag written when the layout is compiled; any other tag means the
    // view came from a different layout.
    if ("layout/common_update_dialog_0".equals(view.getTag())) {
      return new CommonUpdateDialogBindingImpl(component, view);
    }
    throw new IllegalArgumentException("The tag for common_update_dialog is invalid. Received: " + view.getTag());
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Only the first root view is used; a null or empty array gives null.
    return views == null || views.length == 0 ? null : getDataBinder(component, views[0], layoutId);
  }

  @Override
  public int getLayoutId(String tag) {
    return "layout/common_update_dialog_0".equals(tag) ? R.layout.common_update_dialog : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return BR_KEYS.get(localId);
  }
}

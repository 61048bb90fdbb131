/*
 * Maps the base module's one layout, base_loading_dialog, to its generated binding; any other
 * layout id yields null, and a wrong root tag throws.
 */
package com.obvadex.base;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvadex.base.databinding.BaseLoadingDialogBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (layoutId != R.layout.base_loading_dialog) {
      return null;
    }
    // The root view carries a tag written when the layout is compiled; any other tag means the
    // view did not come from this layout.
    if ("layout/base_loading_dialog_0".equals(view.getTag())) {
      return new BaseLoadingDialogBindingImpl(component, view);
    }
    throw new IllegalArgumentException("The tag for base_loading_dialog is invalid. Received: " + view.getTag());
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Only the first view is consulted; a null or empty array gives null.
    return views == null || views.length == 0 ? null : getDataBinder(component, views[0], layoutId);
  }

  @Override
  public int getLayoutId(String tag) {
    return "layout/base_loading_dialog_0".equals(tag) ? R.layout.base_loading_dialog : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0, the catch-all variable, has a name; the loading dialog binding accepts no
    // variables.
    return localId == 0 ? "_all" : null;
  }
}

/*
 * Turns a layout resource id into a binding in two steps: the static table maps the id to a local
 * constant (1 or 2), then the root view's tag must name that same layout before the matching Impl
 * is built. getLayoutId goes the other way, from tag to resource id, and the array form and
 * convertBrIdToString answer nothing.
 */
package com.belvalix.packet;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvalix.packet.databinding.ActivityWifiRedpackageBindingImpl;
import com.belvalix.packet.databinding.RedPacketItemBindingImpl;

/**
 * Maps this module's layouts to their binding classes, checking the root tag as the data-binding
 * compiler's mappers do.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYWIFIREDPACKAGE = 1;

  private static final int LAYOUT_REDPACKETITEM = 2;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wifi_redpackage, LAYOUT_ACTIVITYWIFIREDPACKAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.red_packet_item, LAYOUT_REDPACKETITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // SparseIntArray.get returns 0 for an absent key, so a layout of another module yields null
    // and a merged mapper can ask the next one.
    if (localizedLayoutId <= 0) {
      return null;
    }
    Object tag = view.getTag();
    if (tag == null) {
      // A known layout inflated without the binding tag cannot be checked, so this fails instead
      // of returning null.
      throw new RuntimeException("view must have a tag");
    }
    if (localizedLayoutId == LAYOUT_ACTIVITYWIFIREDPACKAGE && "layout/activity_wifi_redpackage_0".equals(tag)) {
      return new ActivityWifiRedpackageBindingImpl(component, view);
    }
    if (localizedLayoutId == LAYOUT_REDPACKETITEM && "layout/red_packet_item_0".equals(tag)) {
      return new RedPacketItemBindingImpl(component, view);
    }
    // Reached when the tag names another layout, e.g. id activity_wifi_redpackage with tag
    // "layout/red_packet_item_0".
    throw new IllegalArgumentException("The tag for this layout is invalid. Received: " + tag);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Neither layout here is bound from several root views.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if ("layout/activity_wifi_redpackage_0".equals(tag)) {
      return R.layout.activity_wifi_redpackage;
    }
    if ("layout/red_packet_item_0".equals(tag)) {
      return R.layout.red_packet_item;
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}

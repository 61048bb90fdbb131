/*
 * Resolves data binding classes for this module's eight layouts and translates between binding ids
 * and their names. getDataBinder first maps a layout resource id to a local code through
 * layoutIdMap, then checks that the root view's tag matches the one expected tag string before
 * building that layout's binding. getLayoutId goes the other way, from a tag string back to a
 * layout resource id, and convertBrIdToString turns a binding variable id into its name.
 * collectDependencies hands out the mappers of seven other modules.
 */
package com.obvadex.dou;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvadex.dou.databinding.DouActivityBindingImpl;
import com.obvadex.dou.databinding.DouDialogCongratulationObtainBindingImpl;
import com.obvadex.dou.databinding.DouDialogLuckyTreasureBindingImpl;
import com.obvadex.dou.databinding.DouDialogPassFailBindingImpl;
import com.obvadex.dou.databinding.DouDialogPassSuccessBindingImpl;
import com.obvadex.dou.databinding.DouDialogSweetHintBindingImpl;
import com.obvadex.dou.databinding.DouDialogWithdrawNotifyBindingImpl;
import com.obvadex.dou.databinding.DouFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1, so the 0 that SparseIntArray returns for a missing key never stands
   * for a real layout.
   */
  private static final int LAYOUT_DOUACTIVITY = 1;

  private static final int LAYOUT_DOUDIALOGCONGRATULATIONOBTAIN = 2;

  private static final int LAYOUT_DOUDIALOGLUCKYTREASURE = 3;

  private static final int LAYOUT_DOUDIALOGPASSFAIL = 4;

  private static final int LAYOUT_DOUDIALOGPASSSUCCESS = 5;

  private static final int LAYOUT_DOUDIALOGSWEETHINT = 6;

  private static final int LAYOUT_DOUDIALOGWITHDRAWNOTIFY = 7;

  private static final int LAYOUT_DOUFRAGMENT = 8;

  /**
   * Keys are layout resource ids and values are the local codes above, filled once when the class
   * loads.
   */
  private static final SparseIntArray layoutIdMap = new SparseIntArray(8);

  static {
    layoutIdMap.put(R.layout.dou_activity, LAYOUT_DOUACTIVITY);
    layoutIdMap.put(R.layout.dou_dialog_congratulation_obtain, LAYOUT_DOUDIALOGCONGRATULATIONOBTAIN);
    layoutIdMap.put(R.layout.dou_dialog_lucky_treasure, LAYOUT_DOUDIALOGLUCKYTREASURE);
    layoutIdMap.put(R.layout.dou_dialog_pass_fail, LAYOUT_DOUDIALOGPASSFAIL);
    layoutIdMap.put(R.layout.dou_dialog_pass_success, LAYOUT_DOUDIALOGPASSSUCCESS);
    layoutIdMap.put(R.layout.dou_dialog_sweet_hint, LAYOUT_DOUDIALOGSWEETHINT);
    layoutIdMap.put(R.layout.dou_dialog_withdraw_notify, LAYOUT_DOUDIALOGWITHDRAWNOTIFY);
    layoutIdMap.put(R.layout.dou_fragment, LAYOUT_DOUFRAGMENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId reads as 0, which fails the check below, so the method returns null
    // instead of throwing.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // Each layout is matched by its root view's tag, so a known layout whose view has no tag
      // throws instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case accepts only its own "_0" tag string and throws IllegalArgumentException naming
      // the layout and the tag it received. For example, dou_fragment with any other tag ends in
      // that exception.
      switch(localizedLayoutId) {
        case  LAYOUT_DOUACTIVITY: {
          if ("layout/dou_activity_0".equals(tag)) {
            return new DouActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dou_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_DOUDIALOGCONGRATULATIONOBTAIN: {
          if ("layout/dou_dialog_congratulation_obtain_0".equals(tag)) {
            return new DouDialogCongratulationObtainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dou_dialog_congratulation_obtain is invalid. Received: " + tag);
        }
        case  LAYOUT_DOUDIALOGLUCKYTREASURE: {
          if ("layout/dou_dialog_lucky_treasure_0".equals(tag)) {
            return new DouDialogLuckyTreasureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dou_dialog_lucky_treasure is invalid. Received: " + tag);
        }
        case  LAYOUT_DOUDIALOGPASSFAIL: {
          if ("layout/dou_dialog_pass_fail_0".equals(tag)) {
            return new DouDialogPassFailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dou_dialog_pass_fail is invalid. Received: " + tag);
        }
        case  LAYOUT_DOUDIALOGPASSSUCCESS: {
          if ("layout/dou_dialog_pass_success_0".equals(tag)) {
            return new DouDialogPassSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dou_dialog_pass_success is invalid. Received: " + tag);
        }
        case  LAYOUT_DOUDIALOGSWEETHINT: {
          if ("layout/dou_dialog_sweet_hint_0".equals(tag)) {
            return new DouDialogSweetHintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dou_dialog_sweet_hint is invalid. Received: " + tag);
        }
        case  LAYOUT_DOUDIALOGWITHDRAWNOTIFY: {
          if ("layout/dou_dialog_withdraw_notify_0".equals(tag)) {
            return new DouDialogWithdrawNotifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dou_dialog_withdraw_notify is invalid. Received: " + tag);
        }
        case  LAYOUT_DOUFRAGMENT: {
          if ("layout/dou_fragment_0".equals(tag)) {
            return new DouFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dou_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not one of the eight registered layouts.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
    // A null or empty array returns null before any lookup.
    if(view == null || view.length == 0) {
      return null;
    }
    // For a registered layout only the first view's tag is checked. Every path through this
    // variant that does not throw ends in null.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // HashMap.get gives null for an unregistered tag, and that null is turned into 0 rather than
    // being unboxed.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id outside 0 to 20, so callers can receive null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list with fresh mapper instances is built on each call, sized for the seven entries
    // added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.dn.sdk.DataBinderMapperImpl());
    result.add(new com.obvadex.base.DataBinderMapperImpl());
    result.add(new com.obvadex.common.DataBinderMapperImpl());
    result.add(new com.obvadex.integral.DataBinderMapperImpl());
    result.add(new com.obvadex.login.DataBinderMapperImpl());
    return result;
  }

  /**
   * Binding variable ids 0 to 20 mapped to their names. Id 0 is "_all", and the others run in
   * alphabetical order.
   */
  static final class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(21);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "apk_url");
      sKeys.put(2, "channel");
      sKeys.put(3, "clickProxy");
      sKeys.put(4, "force_upgrade");
      sKeys.put(5, "headImg");
      sKeys.put(6, "inviteCode");
      sKeys.put(7, "isOk");
      sKeys.put(8, "mobile");
      sKeys.put(9, "okName");
      sKeys.put(10, "openId");
      sKeys.put(11, "package_name");
      sKeys.put(12, "progress");
      sKeys.put(13, "titleName");
      sKeys.put(14, "updataBean");
      sKeys.put(15, "upgrade_info");
      sKeys.put(16, "userAccount");
      sKeys.put(17, "userName");
      sKeys.put(18, "version_code");
      sKeys.put(19, "viewModel");
      sKeys.put(20, "vm");
    }
  }

  /**
   * Reverse of the tag check in getDataBinder: each "layout/..._0" tag maps to the resource id of
   * the same layout.
   */
  static final class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      sKeys.put("layout/dou_activity_0", com.obvadex.dou.R.layout.dou_activity);
      sKeys.put("layout/dou_dialog_congratulation_obtain_0", com.obvadex.dou.R.layout.dou_dialog_congratulation_obtain);
      sKeys.put("layout/dou_dialog_lucky_treasure_0", com.obvadex.dou.R.layout.dou_dialog_lucky_treasure);
      sKeys.put("layout/dou_dialog_pass_fail_0", com.obvadex.dou.R.layout.dou_dialog_pass_fail);
      sKeys.put("layout/dou_dialog_pass_success_0", com.obvadex.dou.R.layout.dou_dialog_pass_success);
      sKeys.put("layout/dou_dialog_sweet_hint_0", com.obvadex.dou.R.layout.dou_dialog_sweet_hint);
      sKeys.put("layout/dou_dialog_withdraw_notify_0", com.obvadex.dou.R.layout.dou_dialog_withdraw_notify);
      sKeys.put("layout/dou_fragment_0", com.obvadex.dou.R.layout.dou_fragment);
    }
  }
}

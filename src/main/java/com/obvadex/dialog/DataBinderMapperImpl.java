/*
 * Maps the four dialog layouts of this package to their generated binding classes for the data
 * binding runtime. A layout resource ID is first turned into a local code from 1 to 4, and the
 * root view's tag is then checked against the expected "layout/<name>_0" string before the binding
 * is built. Two nested tables give the reverse lookups: tag to layout ID, and numeric binding ID
 * to property name. collectDependencies lists the five mappers of the libraries this module builds
 * on.
 */
package com.obvadex.dialog;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvadex.dialog.databinding.CommonDialogRewardGoldBindingImpl;
import com.obvadex.dialog.databinding.CommonDoubleDialogBindingImpl;
import com.obvadex.dialog.databinding.CommonRedDialogLayoutBindingImpl;
import com.obvadex.dialog.databinding.CommonRedShieldLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 is free to
   * mean "not a layout of this module".
   */
  private static final int LAYOUT_COMMONDIALOGREWARDGOLD = 1;

  private static final int LAYOUT_COMMONDOUBLEDIALOG = 2;

  private static final int LAYOUT_COMMONREDDIALOGLAYOUT = 3;

  private static final int LAYOUT_COMMONREDSHIELDLAYOUT = 4;

  /**
   * Keyed by R.layout ID; the capacity of 4 matches the four puts in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_dialog_reward_gold, LAYOUT_COMMONDIALOGREWARDGOLD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_double_dialog, LAYOUT_COMMONDOUBLEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_red_dialog_layout, LAYOUT_COMMONREDDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_red_shield_layout, LAYOUT_COMMONREDSHIELDLAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.common_double_dialog gives 2, while a layout from another module is absent
    // and gives 0, so the method falls through to the final null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Only a layout found in the table reaches this check, so a missing tag throws instead of
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_COMMONDIALOGREWARDGOLD: {
          // The tag must equal this exact string, including the "_0" suffix; any other value
          // throws IllegalArgumentException naming the tag that was received.
          if("layout/common_dialog_reward_gold_0".equals(tag)) {
            return new CommonDialogRewardGoldBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_dialog_reward_gold is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONDOUBLEDIALOG: {
          if("layout/common_double_dialog_0".equals(tag)) {
            return new CommonDoubleDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_double_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONREDDIALOGLAYOUT: {
          if("layout/common_red_dialog_layout_0".equals(tag)) {
            return new CommonRedDialogLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_red_dialog_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONREDSHIELDLAYOUT: {
          if("layout/common_red_shield_layout_0".equals(tag)) {
            return new CommonRedShieldLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_red_shield_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached for any layout ID outside INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; for a known layout a tagless first view throws, and
      // every other path ends in null.
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Reverse of the tag check in getDataBinder: maps the full tag string to its R.layout ID,
    // returning 0 for a null or unknown tag, the same sentinel as above.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get yields null for an ID not in InnerBrLookup, so an unknown ID returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 5 matches the five mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.dn.sdk.DataBinderMapperImpl());
    result.add(new com.obvadex.base.DataBinderMapperImpl());
    result.add(new com.obvadex.common.DataBinderMapperImpl());
    return result;
  }

  static class InnerBrLookup {
    /**
     * Binding property IDs 0 to 16 map to their names, sorted alphabetically after "_all" at 0;
     * the capacity of 17 covers every entry.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(17);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "apk_url");
      sKeys.put(2, "channel");
      sKeys.put(3, "clickProxy");
      sKeys.put(4, "force_upgrade");
      sKeys.put(5, "headImg");
      sKeys.put(6, "inviteCode");
      sKeys.put(7, "mobile");
      sKeys.put(8, "okName");
      sKeys.put(9, "openId");
      sKeys.put(10, "package_name");
      sKeys.put(11, "progress");
      sKeys.put(12, "titleName");
      sKeys.put(13, "updataBean");
      sKeys.put(14, "upgrade_info");
      sKeys.put(15, "userName");
      sKeys.put(16, "version_code");
    }

    private InnerBrLookup() {}
  }

  static class InnerLayoutIdLookup {
    /**
     * The keys are the same tag strings that getDataBinder accepts, so any tag passing that check
     * resolves here to its layout.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/common_dialog_reward_gold_0", R.layout.common_dialog_reward_gold);
      sKeys.put("layout/common_double_dialog_0", R.layout.common_double_dialog);
      sKeys.put("layout/common_red_dialog_layout_0", R.layout.common_red_dialog_layout);
      sKeys.put("layout/common_red_shield_layout_0", R.layout.common_red_shield_layout);
    }

    private InnerLayoutIdLookup() {}
  }
}

/*
 * Hands data binding requests for this module's four dialog layouts to their generated binding
 * classes. It also lists the other modules' mappers so their layouts resolve as well. A layout
 * resource id is first turned into a local index from 1 to 4 through layoutIndexes. The inflated
 * root view's tag must then equal that layout's expected tag string before the binding is built.
 * getLayoutId maps tag strings back to resource ids, and convertBrIdToString maps binding variable
 * ids to their names.
 */
package com.obvadex.integral;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvadex.integral.databinding.IntegralDialogCouponRewardBindingImpl;
import com.obvadex.integral.databinding.IntegralDialogGiftBindingImpl;
import com.obvadex.integral.databinding.IntegralDialogRewardGoldBindingImpl;
import com.obvadex.integral.databinding.IntegralDialogWithdrawNotifyBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Initial capacity matches the seven dependency mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.dn.sdk.DataBinderMapperImpl());
    result.add(new com.obvadex.base.DataBinderMapperImpl());
    result.add(new com.obvadex.common.DataBinderMapperImpl());
    result.add(new com.obvadex.dialog.DataBinderMapperImpl());
    result.add(new com.obvadex.login.DataBinderMapperImpl());
    return result;
  }

  /**
   * Keyed by layout resource id. Indexes start at 1 because SparseIntArray.get returns 0 for a
   * missing key, which getDataBinder treats as a layout outside this module.
   */
  private static final SparseIntArray layoutIndexes = new SparseIntArray(4);

  static {
    layoutIndexes.put(R.layout.integral_dialog_coupon_reward, 1);
    layoutIndexes.put(R.layout.integral_dialog_gift, 2);
    layoutIndexes.put(R.layout.integral_dialog_reward_gold, 3);
    layoutIndexes.put(R.layout.integral_dialog_withdraw_notify, 4);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: an id from another module is absent here, so get yields 0, the branch is skipped
    // and null is returned.
    int localizedLayoutId = layoutIndexes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A root with no tag cannot be matched to its binding, so this throws instead of returning
        // null.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // Only this exact tag string is accepted; any other tag on a known layout throws below.
          if ("layout/integral_dialog_coupon_reward_0".equals(tag)) {
            return new IntegralDialogCouponRewardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for integral_dialog_coupon_reward is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/integral_dialog_gift_0".equals(tag)) {
            return new IntegralDialogGiftBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for integral_dialog_gift is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/integral_dialog_reward_gold_0".equals(tag)) {
            return new IntegralDialogRewardGoldBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for integral_dialog_reward_gold is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/integral_dialog_withdraw_notify_0".equals(tag)) {
            return new IntegralDialogWithdrawNotifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for integral_dialog_withdraw_notify is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The multi-view form checks the first view's tag for known layouts, yet it returns null for
    // every input.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIndexes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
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
    // An unknown tag gives null from the HashMap, which is turned into 0 below.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id not in InnerBrLookup.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  static final class InnerBrLookup {
    /**
     * Index 0 is "_all"; the capacity of 19 covers ids 0 to 18.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(19);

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
      sKeys.put(16, "userName");
      sKeys.put(17, "version_code");
      sKeys.put(18, "viewModel");
    }
  }

  static final class InnerLayoutIdLookup {
    /**
     * Inverse of the tag checks in getDataBinder; each key must stay identical to the string
     * compared there.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/integral_dialog_coupon_reward_0", R.layout.integral_dialog_coupon_reward);
      sKeys.put("layout/integral_dialog_gift_0", R.layout.integral_dialog_gift);
      sKeys.put("layout/integral_dialog_reward_gold_0", R.layout.integral_dialog_reward_gold);
      sKeys.put("layout/integral_dialog_withdraw_notify_0", R.layout.integral_dialog_withdraw_notify);
    }
  }
}

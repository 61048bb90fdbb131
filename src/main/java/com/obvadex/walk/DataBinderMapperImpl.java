/*
 * Supplies the data binding framework with this module's layout and binding-variable lookups, and
 * lists the mappers of the other modules it depends on. The layout tables are empty, so neither
 * getDataBinder overload creates a binding; both end in null. getLayoutId also returns 0 for any
 * tag. Only the BrIds table holds data, turning an int variable id into its property name. The
 * framework relies on the mappers from collectDependencies for the layouts this mapper does not
 * know.
 */
package com.obvadex.walk;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {

  /**
   * Layout ids whose root view must carry a tag. The array is created with capacity 0 and nothing
   * is ever put into it, so get(layoutId) returns the SparseIntArray default of 0 for every id.
   */
  private static final android.util.SparseIntArray sTagRequiredIds = new android.util.SparseIntArray(0);

  /**
   * Maps a layout tag to its layout id for getLayoutId. The map is empty, so every lookup misses.
   */
  static final class LayoutIds {
    static final java.util.HashMap<String, Integer> sKeys;
    static {
      sKeys = new java.util.HashMap<String, Integer>(0);
    }
  }

  /**
   * Maps each binding variable id to its property name. Keys run contiguously from 0 to 51, giving
   * 52 entries, which matches the initial capacity. Id 0, "_all", is the first entry.
   */
  static final class BrIds {
    static final SparseArray<String> sKeys;
    static {
      sKeys = new SparseArray<String>(52);
      sKeys.put(0, "_all");
      sKeys.put(1, "action");
      sKeys.put(2, "apk_url");
      sKeys.put(3, "bonusBean");
      sKeys.put(4, "cacheBean");
      sKeys.put(5, "cacheValue");
      sKeys.put(6, "channel");
      sKeys.put(7, "clickProxy");
      sKeys.put(8, "couponBean");
      sKeys.put(9, "day");
      sKeys.put(10, "days");
      sKeys.put(11, "force_upgrade");
      sKeys.put(12, "headImg");
      sKeys.put(13, "icon");
      sKeys.put(14, "id");
      sKeys.put(15, "inviteCode");
      sKeys.put(16, "isOk");
      sKeys.put(17, "isOpen");
      sKeys.put(18, "isVoluntarily");
      sKeys.put(19, "is_doubled");
      sKeys.put(20, "is_sign");
      sKeys.put(21, "listener");
      sKeys.put(22, "mobile");
      sKeys.put(23, "money");
      sKeys.put(24, "multiple");
      sKeys.put(25, "name");
      sKeys.put(26, "okName");
      sKeys.put(27, "openId");
      sKeys.put(28, "package_name");
      sKeys.put(29, "progress");
      sKeys.put(30, "query");
      sKeys.put(31, "redNumb");
      sKeys.put(32, "redPacketBean");
      sKeys.put(33, "remind");
      sKeys.put(34, "score");
      sKeys.put(35, "signBean");
      sKeys.put(36, "sign_body");
      sKeys.put(37, "sign_title");
      sKeys.put(38, "status");
      sKeys.put(39, "sum");
      sKeys.put(40, "switchs");
      sKeys.put(41, "titleName");
      sKeys.put(42, "updataBean");
      sKeys.put(43, "upgrade_info");
      sKeys.put(44, "user");
      sKeys.put(45, "userAccount");
      sKeys.put(46, "userInfoBean");
      sKeys.put(47, "userName");
      sKeys.put(48, "version_code");
      sKeys.put(49, "viewModel");
      sKeys.put(50, "vm");
      sKeys.put(51, "withdrawBean");
    }
  }



  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {

    // sTagRequiredIds is empty, so this test is always false. The method falls through to return
    // null, leaving the layout to the dependency mappers.
    if(sTagRequiredIds.get(layoutId) > 0){
      if(view.getTag() == null){
        throw new RuntimeException("view must have a tag");
      } else {
        return null;
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, so no index exception can occur.
    if(views == null || views.length == 0){
      return null;
    }
    // This behaves as in the single-view overload: the empty array yields 0, so the tag check is
    // skipped and null is returned.
    int localizedLayoutId = sTagRequiredIds.get(layoutId);
    if(localizedLayoutId > 0){
      Object tag = views[0].getTag();
      if(tag == null){
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
  @Override
  public int getLayoutId(String tag) {
    // A null tag yields 0, the same "no such layout" result as a tag missing from the map.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIds.sKeys.get(tag);
    // A missing key gives null, which is mapped to 0 before unboxing to avoid a
    // NullPointerException. For example, any tag at all currently returns 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
     // SparseArray.get returns null for ids outside 0 to 51. For example, 23 gives "money" and 52
     // gives null.
     return BrIds.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 14 equals the number of mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(14);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.dn.sdk.DataBinderMapperImpl());
    result.add(new com.obvadex.base.DataBinderMapperImpl());
    result.add(new com.obvadex.common.DataBinderMapperImpl());
    result.add(new com.obvadex.coupon.DataBinderMapperImpl());
    result.add(new com.obvadex.crashhandler.DataBinderMapperImpl());
    result.add(new com.obvadex.game.DataBinderMapperImpl());
    result.add(new com.obvadex.integral.DataBinderMapperImpl());
    result.add(new com.obvadex.login.DataBinderMapperImpl());
    result.add(new com.obvadex.main.DataBinderMapperImpl());
    result.add(new com.obvadex.mine.DataBinderMapperImpl());
    result.add(new com.obvadex.web.DataBinderMapperImpl());
    result.add(new com.belvalix.packet.DataBinderMapperImpl());
    return result;
  }
}

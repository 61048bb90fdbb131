/*
 * Maps this module's login layouts to their generated binding classes. The Android data binding
 * runtime sends a layout id and an inflated root view in, and a binding comes out once the view's
 * tag confirms the layout. Two lookups go the other way: layout tag strings back to layout ids,
 * and numeric variable ids back to variable names. Layouts not listed here return null or 0, so
 * the runtime falls back to the mappers listed in collectDependencies.
 */
package com.obvadex.login;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvadex.login.databinding.LoginActivityBindingImpl;
import com.obvadex.login.databinding.LoginBindPhoneActivityBindingImpl;
import com.obvadex.login.databinding.LoginDialogBindWxFailBindingImpl;
import com.obvadex.login.databinding.LoginMobileActivityBindingImpl;
import com.obvadex.login.databinding.LoginWeChatActivityBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_LOGINACTIVITY = 1;

  private static final int LAYOUT_LOGINBINDPHONEACTIVITY = 2;

  private static final int LAYOUT_LOGINDIALOGBINDWXFAIL = 3;

  private static final int LAYOUT_LOGINMOBILEACTIVITY = 4;

  private static final int LAYOUT_LOGINWECHATACTIVITY = 5;

  /**
   * Turns resource layout ids into the local constants 1 to 5 used by the switch below.
   * SparseIntArray.get returns 0 for an unknown key, so no real layout ever maps to 0.
   */
  private static final SparseIntArray sparseIntArray = new SparseIntArray(5);

  static {
    sparseIntArray.put(R.layout.login_activity, LAYOUT_LOGINACTIVITY);
    sparseIntArray.put(R.layout.login_bind_phone_activity, LAYOUT_LOGINBINDPHONEACTIVITY);
    sparseIntArray.put(R.layout.login_dialog_bind_wx_fail, LAYOUT_LOGINDIALOGBINDWXFAIL);
    sparseIntArray.put(R.layout.login_mobile_activity, LAYOUT_LOGINMOBILEACTIVITY);
    sparseIntArray.put(R.layout.login_we_chat_activity, LAYOUT_LOGINWECHATACTIVITY);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = sparseIntArray.get(layoutId);
    // A result of 0 means the layout belongs to another module, which ends up returning null.
    if(localizedLayoutId > 0) {
      Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The root tag must match the expected string exactly. For example, a login_activity root
      // tagged "layout/login_activity_0" yields a LoginActivityBindingImpl, and any other tag
      // throws IllegalArgumentException instead of returning null.
      switch(localizedLayoutId) {
        case  LAYOUT_LOGINACTIVITY: {
          if("layout/login_activity_0".equals(tag)) {
            return new LoginActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINBINDPHONEACTIVITY: {
          if("layout/login_bind_phone_activity_0".equals(tag)) {
            return new LoginBindPhoneActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_bind_phone_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINDIALOGBINDWXFAIL: {
          if("layout/login_dialog_bind_wx_fail_0".equals(tag)) {
            return new LoginDialogBindWxFailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_dialog_bind_wx_fail is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINMOBILEACTIVITY: {
          if("layout/login_mobile_activity_0".equals(tag)) {
            return new LoginMobileActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_mobile_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINWECHATACTIVITY: {
          if("layout/login_we_chat_activity_0".equals(tag)) {
            return new LoginWeChatActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_we_chat_activity is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Handles the multi-root variant. It only checks that the first view has a tag, so it always
    // returns null unless it throws, and none of these layouts get a multi-view binding here.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = sparseIntArray.get(layoutId);
    if(localizedLayoutId > 0) {
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null or unknown tag both give 0, the same value the runtime gets for a layout this module
    // does not own.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id outside 0 to 16, so callers may receive null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The list is created with room for exactly the four dependency mappers added below. They
    // cover bindings from the base adapters, the adapter library, and the base and common modules.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.obvadex.base.DataBinderMapperImpl());
    result.add(new com.obvadex.common.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder classes are initialised by the JVM only on first use, so the tables are built
   * only when a lookup is first made. This table has 17 entries, keys 0 to 16.
   */
  static final class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(17);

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
      sKeys.put(9, "openId");
      sKeys.put(10, "package_name");
      sKeys.put(11, "progress");
      sKeys.put(12, "updataBean");
      sKeys.put(13, "upgrade_info");
      sKeys.put(14, "userName");
      sKeys.put(15, "version_code");
      sKeys.put(16, "viewModel");
    }
  }

  static final class InnerLayoutIdLookup {
    /**
     * This is the reverse of the tag check in getDataBinder: each tag string maps to the resource
     * id of its layout.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/login_activity_0", R.layout.login_activity);
      sKeys.put("layout/login_bind_phone_activity_0", R.layout.login_bind_phone_activity);
      sKeys.put("layout/login_dialog_bind_wx_fail_0", R.layout.login_dialog_bind_wx_fail);
      sKeys.put("layout/login_mobile_activity_0", R.layout.login_mobile_activity);
      sKeys.put("layout/login_we_chat_activity_0", R.layout.login_we_chat_activity);
    }
  }
}

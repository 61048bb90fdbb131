/*
 * Maps layout resource ids and root view tags to the binding classes of nine layouts for the data
 * binding library. getDataBinder turns a resource id into a small internal number through
 * INTERNAL_LAYOUT_ID_LOOKUP, then checks the root view's tag before building the matching binding.
 * getLayoutId goes the other way, from a tag string to a resource id, through InnerLayoutIdLookup.
 * convertBrIdToString names bindable ids through InnerBrLookup. collectDependencies returns the
 * other mappers that are consulted alongside this one.
 */
package com.obvadex.mine;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvadex.mine.databinding.CashDialogWithdrawNotifyBindingImpl;
import com.obvadex.mine.databinding.CashDialogWithdrawSucessNotifyBindingImpl;
import com.obvadex.mine.databinding.CashGradeWithdrawBindingImpl;
import com.obvadex.mine.databinding.CashWithdrawRecordActivityBindingImpl;
import com.obvadex.mine.databinding.MineActivityBackDoorBindingImpl;
import com.obvadex.mine.databinding.MineActivitySettingBindingImpl;
import com.obvadex.mine.databinding.MineFragmentBindingImpl;
import com.obvadex.mine.databinding.MineInvitationCodeBindingImpl;
import com.obvadex.mine.databinding.MineUserCenterBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * The internal numbers start at 1 because SparseIntArray.get returns 0 for a missing key. That
     * leaves 0 free to mean a layout that this mapper does not know.
     */
    private static final int LAYOUT_CASHDIALOGWITHDRAWNOTIFY = 1;

    private static final int LAYOUT_CASHDIALOGWITHDRAWSUCESSNOTIFY = 2;

    private static final int LAYOUT_CASHGRADEWITHDRAW = 3;

    private static final int LAYOUT_CASHWITHDRAWRECORDACTIVITY = 4;

    private static final int LAYOUT_MINEACTIVITYBACKDOOR = 5;

    private static final int LAYOUT_MINEACTIVITYSETTING = 6;

    private static final int LAYOUT_MINEFRAGMENT = 7;

    private static final int LAYOUT_MINEINVITATIONCODE = 8;

    private static final int LAYOUT_MINEUSERCENTER = 9;

    /**
     * Its capacity of 9 matches the nine entries put in the static block. Keys are resource ids
     * and values are the internal numbers 1 to 9.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cash_dialog_withdraw_notify, LAYOUT_CASHDIALOGWITHDRAWNOTIFY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cash_dialog_withdraw_sucess_notify, LAYOUT_CASHDIALOGWITHDRAWSUCESSNOTIFY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cash_grade_withdraw, LAYOUT_CASHGRADEWITHDRAW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cash_withdraw_record_activity, LAYOUT_CASHWITHDRAWRECORDACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_activity_back_door, LAYOUT_MINEACTIVITYBACKDOOR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_activity_setting, LAYOUT_MINEACTIVITYSETTING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_fragment, LAYOUT_MINEFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_invitation_code, LAYOUT_MINEINVITATIONCODE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_user_center, LAYOUT_MINEUSERCENTER);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For a resource id outside the nine, the lookup gives 0, the branch is skipped and the
        // method returns null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Every root view handled here must carry a tag. A null tag throws a RuntimeException
            // before any tag comparison is made.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                // Each case accepts only the tag built from its own layout name with the _0
                // suffix. Any other tag, such as the tag of a different layout given with this id,
                // throws an IllegalArgumentException instead of building a mismatched binding.
                case  LAYOUT_CASHDIALOGWITHDRAWNOTIFY: {
                    if ("layout/cash_dialog_withdraw_notify_0".equals(tag)) {
                        return new CashDialogWithdrawNotifyBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for cash_dialog_withdraw_notify is invalid. Received: " + tag);
                }
                case  LAYOUT_CASHDIALOGWITHDRAWSUCESSNOTIFY: {
                    if ("layout/cash_dialog_withdraw_sucess_notify_0".equals(tag)) {
                        return new CashDialogWithdrawSucessNotifyBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for cash_dialog_withdraw_sucess_notify is invalid. Received: " + tag);
                }
                case  LAYOUT_CASHGRADEWITHDRAW: {
                    if ("layout/cash_grade_withdraw_0".equals(tag)) {
                        return new CashGradeWithdrawBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for cash_grade_withdraw is invalid. Received: " + tag);
                }
                case  LAYOUT_CASHWITHDRAWRECORDACTIVITY: {
                    if ("layout/cash_withdraw_record_activity_0".equals(tag)) {
                        return new CashWithdrawRecordActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for cash_withdraw_record_activity is invalid. Received: " + tag);
                }
                case  LAYOUT_MINEACTIVITYBACKDOOR: {
                    if ("layout/mine_activity_back_door_0".equals(tag)) {
                        return new MineActivityBackDoorBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for mine_activity_back_door is invalid. Received: " + tag);
                }
                case  LAYOUT_MINEACTIVITYSETTING: {
                    if ("layout/mine_activity_setting_0".equals(tag)) {
                        return new MineActivitySettingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for mine_activity_setting is invalid. Received: " + tag);
                }
                case  LAYOUT_MINEFRAGMENT: {
                    if ("layout/mine_fragment_0".equals(tag)) {
                        return new MineFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for mine_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_MINEINVITATIONCODE: {
                    if ("layout/mine_invitation_code_0".equals(tag)) {
                        return new MineInvitationCodeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for mine_invitation_code is invalid. Received: " + tag);
                }
                case  LAYOUT_MINEUSERCENTER: {
                    if ("layout/mine_user_center_0".equals(tag)) {
                        return new MineUserCenterBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for mine_user_center is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when the resource id is not one of the nine, because every known case
        // either returns or throws.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before any lookup. Only the first view's tag is read
        // after this.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // The switch has no cases, so after the tag check this method returns null, even for
            // the nine known layouts.
            switch(localizedLayoutId) {
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag returns 0 without touching the HashMap.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // Unknown tags also give 0, and the null check keeps the Integer from being unboxed when
        // it is null. For example, layout/mine_fragment_0 yields R.layout.mine_fragment, and
        // getDataBinder accepts that same string for that layout.
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for any id outside 0 to 41, so callers can get null here.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Exactly seven mappers are added, which matches the initial capacity. A new list is built
        // on each call.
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
     * This is a holder class: Java builds its table only on first use, which is the first time
     * convertBrIdToString runs.
     */
    private static class InnerBrLookup {
        /**
         * Holds 42 entries, ids 0 through 41, each mapped to a bindable name. Id 0 is named _all.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(42);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "action");
            sKeys.put(2, "apk_url");
            sKeys.put(3, "cacheBean");
            sKeys.put(4, "cacheValue");
            sKeys.put(5, "channel");
            sKeys.put(6, "clickProxy");
            sKeys.put(7, "day");
            sKeys.put(8, "days");
            sKeys.put(9, "force_upgrade");
            sKeys.put(10, "headImg");
            sKeys.put(11, "icon");
            sKeys.put(12, "id");
            sKeys.put(13, "inviteCode");
            sKeys.put(14, "isOk");
            sKeys.put(15, "is_doubled");
            sKeys.put(16, "is_sign");
            sKeys.put(17, "listener");
            sKeys.put(18, "mobile");
            sKeys.put(19, "multiple");
            sKeys.put(20, "name");
            sKeys.put(21, "okName");
            sKeys.put(22, "openId");
            sKeys.put(23, "package_name");
            sKeys.put(24, "progress");
            sKeys.put(25, "query");
            sKeys.put(26, "remind");
            sKeys.put(27, "score");
            sKeys.put(28, "signBean");
            sKeys.put(29, "sign_body");
            sKeys.put(30, "sign_title");
            sKeys.put(31, "status");
            sKeys.put(32, "switchs");
            sKeys.put(33, "titleName");
            sKeys.put(34, "updataBean");
            sKeys.put(35, "upgrade_info");
            sKeys.put(36, "user");
            sKeys.put(37, "userInfoBean");
            sKeys.put(38, "userName");
            sKeys.put(39, "version_code");
            sKeys.put(40, "viewModel");
            sKeys.put(41, "withdrawBean");
        }
    }

    /**
     * Keys are the exact tag strings that getDataBinder compares against, and values are the
     * resource ids, so both methods agree on the same nine tags. Like InnerBrLookup, it is built
     * only when getLayoutId first runs.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

        static {
            sKeys.put("layout/cash_dialog_withdraw_notify_0", R.layout.cash_dialog_withdraw_notify);
            sKeys.put("layout/cash_dialog_withdraw_sucess_notify_0", R.layout.cash_dialog_withdraw_sucess_notify);
            sKeys.put("layout/cash_grade_withdraw_0", R.layout.cash_grade_withdraw);
            sKeys.put("layout/cash_withdraw_record_activity_0", R.layout.cash_withdraw_record_activity);
            sKeys.put("layout/mine_activity_back_door_0", R.layout.mine_activity_back_door);
            sKeys.put("layout/mine_activity_setting_0", R.layout.mine_activity_setting);
            sKeys.put("layout/mine_fragment_0", R.layout.mine_fragment);
            sKeys.put("layout/mine_invitation_code_0", R.layout.mine_invitation_code);
            sKeys.put("layout/mine_user_center_0", R.layout.mine_user_center);
        }
    }
}

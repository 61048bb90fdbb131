/*
 * Maps this module's layouts to generated binding classes for the data binding library.
 * layoutIdIndex turns a layout resource id into a local index, 1 or 2. getDataBinder checks the
 * root view's tag against the expected tag before building CouponActivityBindingImpl or
 * CouponFragmentBindingImpl, and returns null for other layouts. getLayoutId maps a tag back to a
 * resource id, and convertBrIdToString names variable ids. collectDependencies lists the mappers
 * of other libraries and modules to consult as well.
 */
package com.obvadex.coupon;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvadex.coupon.databinding.CouponActivityBindingImpl;
import com.obvadex.coupon.databinding.CouponFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * SparseIntArray.get returns 0 for absent keys, so an index of 0 marks a layout that this
     * mapper does not handle.
     */
    private static final SparseIntArray layoutIdIndex = new SparseIntArray(2);

    static {
        layoutIdIndex.put(R.layout.coupon_activity, 1);
        layoutIdIndex.put(R.layout.coupon_fragment, 2);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = layoutIdIndex.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                // A root view without a tag cannot be matched to a layout, so this throws instead
                // of returning null.
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case 1:
                    // For each layout, only the tag ending in _0 is accepted. Any other tag throws
                    // with the received value in the message.
                    if (!"layout/coupon_activity_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for coupon_activity is invalid. Received: " + tag);
                    }
                    return new CouponActivityBindingImpl(component, view);
                case 2:
                    if (!"layout/coupon_fragment_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for coupon_fragment is invalid. Received: " + tag);
                    }
                    return new CouponFragmentBindingImpl(component, view);
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
        // Empty input returns null at once. For this module's layouts it only checks that the
        // first view has a tag, then returns null like any other layout.
        if (view == null || view.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIdIndex.get(layoutId);
        if (localizedLayoutId > 0) {
            if (view[0].getTag() == null) {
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
        // Unknown tags give 0, the same value getDataBinder's index uses for "not this module".
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Ids missing from the table, such as 21 and above, give null.
        return InnerBrLookup.sKeys.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 8 matches the eight mappers added below.
        ArrayList<DataBinderMapper> result = new ArrayList<>(8);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.chad.library.DataBinderMapperImpl());
        result.add(new com.dn.sdk.DataBinderMapperImpl());
        result.add(new com.obvadex.base.DataBinderMapperImpl());
        result.add(new com.obvadex.common.DataBinderMapperImpl());
        result.add(new com.obvadex.dialog.DataBinderMapperImpl());
        result.add(new com.obvadex.integral.DataBinderMapperImpl());
        result.add(new com.obvadex.login.DataBinderMapperImpl());
        return result;
    }

    private static class InnerBrLookup {
        /**
         * Index 0 holds the catch-all _all entry. The remaining names are in alphabetical order,
         * matching their numbers 1 to 20.
         */
        static final SparseArray<String> sKeys = new SparseArray<>(21);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "apk_url");
            sKeys.put(2, "channel");
            sKeys.put(3, "clickProxy");
            sKeys.put(4, "couponBean");
            sKeys.put(5, "force_upgrade");
            sKeys.put(6, "headImg");
            sKeys.put(7, "inviteCode");
            sKeys.put(8, "isOk");
            sKeys.put(9, "mobile");
            sKeys.put(10, "okName");
            sKeys.put(11, "openId");
            sKeys.put(12, "package_name");
            sKeys.put(13, "progress");
            sKeys.put(14, "titleName");
            sKeys.put(15, "updataBean");
            sKeys.put(16, "upgrade_info");
            sKeys.put(17, "userName");
            sKeys.put(18, "version_code");
            sKeys.put(19, "viewModel");
            sKeys.put(20, "vm");
        }

    }

    private static class InnerLayoutIdLookup {
        /**
         * The inverse of layoutIdIndex, keyed by root view tag instead of resource id.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<>(2);

        static {
            sKeys.put("layout/coupon_activity_0", R.layout.coupon_activity);
            sKeys.put("layout/coupon_fragment_0", R.layout.coupon_fragment);
        }
    }
}

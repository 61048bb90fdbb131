/*
 * Builds the coupon-reward binding. It finds the layout's views by id, hands them to the abstract
 * binding and tracks whether a rebind is pending. The layout has no variables or observed fields,
 * so a rebind only clears the dirty flag. The constructor sets that flag through invalidateAll and
 * executeBindings clears it, both under the instance lock.
 */
package com.obvadex.integral.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.obvadex.integral.R;

public class IntegralDialogCouponRewardBindingImpl extends IntegralDialogCouponRewardBinding {
    /**
     * Maps each view id to its slot in the bindings array. For example, tv_coupon_num goes to slot
     * 6, which the private constructor casts to TextView and passes on as tvCouponNum.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_gif_bg, 1);
        sViewsWithIds.put(R.id.iv_light, 2);
        sViewsWithIds.put(R.id.rl_data, 3);
        sViewsWithIds.put(R.id.iv_app_logo, 4);
        sViewsWithIds.put(R.id.tv_app_name, 5);
        sViewsWithIds.put(R.id.tv_coupon_num, 6);
        sViewsWithIds.put(R.id.iv_icon_get, 7);
        sViewsWithIds.put(R.id.iv_icon_open_taste, 8);
        sViewsWithIds.put(R.id.cl_open_app, 9);
        sViewsWithIds.put(R.id.iv_close, 10);
    }

    /**
     * Starts with every bit set. invalidateAll in the constructor narrows it to the one bit this
     * binding uses, which still counts as a pending rebind.
     */
    private long mDirtyFlags = -1L;

    public IntegralDialogCouponRewardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the ten mapped views fill slots 1 to 10, and slot 0 is never read here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private IntegralDialogCouponRewardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (ImageView) bindings[2], (RelativeLayout) bindings[3], (ImageView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (ImageView) bindings[7], (ImageView) bindings[8], (LinearLayout) bindings[9], (ImageView) bindings[10]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting the flag before requestRebind means hasPendingBindings already reports true
            // while the rebind waits to run.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no layout variables, so every variable id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound from data, so running the bindings only marks them as done.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}

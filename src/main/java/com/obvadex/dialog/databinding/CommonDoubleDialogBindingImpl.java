/*
 * Looks up the seven id-bearing views of common_double_dialog once and hands them to the parent's
 * typed fields. With no variables and no observed fields, rebinding only toggles a dirty flag.
 */
package com.obvadex.dialog.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.obvadex.dialog.R;

public class CommonDoubleDialogBindingImpl extends CommonDoubleDialogBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each id maps to a slot from 1 to 7 in the bindings array, and the constructor casts
        // those slots in the same order.
        sViewsWithIds.put(R.id.cl_double, 1);
        sViewsWithIds.put(R.id.tv_money, 2);
        sViewsWithIds.put(R.id.iv_icon_coupon, 3);
        sViewsWithIds.put(R.id.tv_coupon_num, 4);
        sViewsWithIds.put(R.id.tv_answer_double, 5);
        sViewsWithIds.put(R.id.tv_give_up, 6);
        sViewsWithIds.put(R.id.ad_relative_layout, 7);
    }

    private long mDirtyFlags = -1L;

    public CommonDoubleDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array holds 8 slots so that indexes 1 through 7 fit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private CommonDoubleDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A slot whose view type differs from its cast, such as a TextView found for cl_double,
        // throws ClassCastException here.
        super(bindingComponent, root, 0, (LinearLayout) bindings[1], (TextView) bindings[2], (ImageView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (RelativeLayout) bindings[7]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // No variables exist, so any variable id is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to bind; clearing the flag makes hasPendingBindings return false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}

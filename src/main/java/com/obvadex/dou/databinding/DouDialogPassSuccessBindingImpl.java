/*
 * Locates six views of dou_dialog_pass_success by id and hands them, cast, to the base binding. No
 * variables or observed fields exist, so the only state is mDirtyFlags. The constructor's
 * invalidateAll sets it to 0x1, requestRebind later runs executeBindings, and that clears it,
 * after which hasPendingBindings answers false.
 */
package com.obvadex.dou.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.obvadex.dou.R;

public class DouDialogPassSuccessBindingImpl extends DouDialogPassSuccessBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 6 follow the constructor's argument order. Renumbering an id without changing
        // the casts would put a TextView where an ImageView or FrameLayout is expected, and the
        // cast would throw.
        sViewsWithIds.put(R.id.tv_blind_hint, 1);
        sViewsWithIds.put(R.id.tv_gold, 2);
        sViewsWithIds.put(R.id.iv_coupon, 3);
        sViewsWithIds.put(R.id.fl_double_get, 4);
        sViewsWithIds.put(R.id.tv_double_desc, 5);
        sViewsWithIds.put(R.id.tv_next, 6);
    }

    private long mDirtyFlags = -1L;

    public DouDialogPassSuccessBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots, one more than the top slot 6; slot 0 is not read here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private DouDialogPassSuccessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], (ImageView) bindings[3], (FrameLayout) bindings[4], (TextView) bindings[5], (TextView) bindings[6]);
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}

/*
 * Connects the views of common_red_shield_layout to the abstract binding. The layout binds no
 * data, so the only work is the dirty-flag cycle. The constructor calls invalidateAll,
 * requestRebind later runs executeBindings, and that resets the flag to zero so hasPendingBindings
 * turns false.
 */
package com.obvadex.dialog.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.obvadex.dialog.R;

public class CommonRedShieldLayoutBindingImpl extends CommonRedShieldLayoutBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.icon_red_bg, 1);
        sViewsWithIds.put(R.id.icon_close_image, 2);
        sViewsWithIds.put(R.id.bottom_red_layout, 3);
    }

    /**
     * Starts at -1 (all bits set), so the binding counts as pending from field initialization
     * until invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public CommonRedShieldLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings is asked for 4 slots: index 0 is not read here, and the ids fill 1, 2 and 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private CommonRedShieldLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (ImageView) bindings[2], (RelativeLayout) bindings[3]);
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
        // The base is given a local field count of 0, so no fields are observed and any change
        // report is ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}

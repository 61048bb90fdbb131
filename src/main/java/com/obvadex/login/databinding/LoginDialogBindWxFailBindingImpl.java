/*
 * Builds the WeChat-bind-failure dialog binding. It maps tv_fail_msg and tv_know to slots 1 and 2,
 * casts them to TextView for the abstract binding, and keeps a one-bit pending-rebind flag under
 * the instance lock. The layout has no variables, so a rebind binds nothing.
 */
package com.obvadex.login.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.obvadex.login.R;

public class LoginDialogBindWxFailBindingImpl extends LoginDialogBindWxFailBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers here must agree with the indexes read in the private constructor:
        // tv_fail_msg is 1, tv_know is 2.
        sViewsWithIds.put(R.id.tv_fail_msg, 1);
        sViewsWithIds.put(R.id.tv_know, 2);
    }

    private long mDirtyFlags = -1L;

    public LoginDialogBindWxFailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: two mapped views plus slot 0, which is not read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private LoginDialogBindWxFailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A view of another type under these ids would fail the TextView cast when the binding is
        // built.
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2]);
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
        // Always false, as the layout declares no variables.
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

/*
 * Builds the gift-dialog binding. The static id table tells the base mapper which slot each found
 * view goes in; the private constructor casts those slots to the abstract binding's view fields. A
 * one-bit dirty flag, read and written under the instance lock, records whether a rebind is still
 * pending. The layout declares no variables or observed fields.
 */
package com.obvadex.integral.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.obvadex.integral.R;

public class IntegralDialogGiftBindingImpl extends IntegralDialogGiftBinding {
    /**
     * View id to slot: ll_data goes to slot 4, which becomes llData after the cast to
     * LinearLayout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_gif_bg, 1);
        sViewsWithIds.put(R.id.tv_total_coupon_num, 2);
        sViewsWithIds.put(R.id.tv_allow_hint, 3);
        sViewsWithIds.put(R.id.ll_data, 4);
        sViewsWithIds.put(R.id.ll_complete_hint, 5);
        sViewsWithIds.put(R.id.iv_close, 6);
    }

    /**
     * Every bit is set until the constructor's invalidateAll leaves the single bit 0x1.
     */
    private long mDirtyFlags = -1L;

    public IntegralDialogGiftBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots, for the six mapped views at 1 to 6. Slot 0 is not read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private IntegralDialogGiftBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match the layout's widget types. A mismatch throws ClassCastException
        // when the binding is built.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (LinearLayout) bindings[4], (LinearLayout) bindings[5], (ImageView) bindings[6]);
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
        // Refuses every variable id, as the layout declares none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}

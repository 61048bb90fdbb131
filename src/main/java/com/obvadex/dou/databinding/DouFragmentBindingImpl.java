package com.obvadex.dou.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obvadex.dou.BR;
import com.obvadex.dou.R;

/**
 * Binding for the painter fragment layout. Its only variable is vm, whose click listener is attached
 * to six views.
 */
public class DouFragmentBindingImpl extends DouFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views that have ids but no binding expressions map to slots 7 to 23 of the bindings
        // array. Slots 0 to 6 hold the root and the views reached through their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycle_view, 7);
        sViewsWithIds.put(R.id.iv_bottom, 8);
        sViewsWithIds.put(R.id.st_play, 9);
        sViewsWithIds.put(R.id.tv_money, 10);
        sViewsWithIds.put(R.id.iv_red_packet, 11);
        sViewsWithIds.put(R.id.tv_coupon, 12);
        sViewsWithIds.put(R.id.iv_coupon, 13);
        sViewsWithIds.put(R.id.iv_light_draw_red_packet, 14);
        sViewsWithIds.put(R.id.iv_gif_draw_red_packet, 15);
        sViewsWithIds.put(R.id.iv_light_get_coupon_center, 16);
        sViewsWithIds.put(R.id.iv_gif_get_coupon_center, 17);
        sViewsWithIds.put(R.id.iv_light_withdraw, 18);
        sViewsWithIds.put(R.id.iv_gif_withdraw, 19);
        sViewsWithIds.put(R.id.fl_unity_3d, 20);
        sViewsWithIds.put(R.id.iv_cloud2, 21);
        sViewsWithIds.put(R.id.iv_cloud1, 22);
        sViewsWithIds.put(R.id.iv_cloud3, 23);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Bit 0x1 marks a vm change and bit 0x2 a full invalidation. Starting at -1 sets every bit, so
     * the first executeBindings always runs.
     */
    private long mDirtyFlags = -1L;

    @SuppressWarnings("unchecked")
    public DouFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is the slot count, one for each index from 0 to 23 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private DouFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.FrameLayout) bindings[5], (android.widget.FrameLayout) bindings[4], (android.widget.FrameLayout) bindings[6], (android.widget.FrameLayout) bindings[20], (android.widget.ImageView) bindings[8], (android.widget.ImageView) bindings[22], (android.widget.ImageView) bindings[21], (android.widget.ImageView) bindings[23], (android.widget.ImageView) bindings[13], (android.widget.ImageView) bindings[3], (android.widget.ImageView) bindings[15], (android.widget.ImageView) bindings[17], (android.widget.ImageView) bindings[19], (android.widget.ImageView) bindings[14], (android.widget.ImageView) bindings[16], (android.widget.ImageView) bindings[18], (android.widget.ImageView) bindings[11], (android.widget.ImageView) bindings[2], (androidx.recyclerview.widget.RecyclerView) bindings[7], (com.obvadex.common.views.StrokeTextView) bindings[9], (com.obvadex.common.views.StrokeTextView) bindings[1], (android.widget.TextView) bindings[12], (android.widget.TextView) bindings[10]);
        // Clears the binding tags the layout leaves on the bound views.
        this.flGifCouponCenter.setTag(null);
        this.flGifRedPacket.setTag(null);
        this.flGifWithdraw.setTag(null);
        this.ivGetCoupon.setTag(null);
        this.ivWithdraw.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.stSet.setTag(null);
        setRootTag(root);
        // Makes the first pass bind whatever vm holds, even if setVm is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other variable id returns false, so the caller knows this layout does not declare
        // it.
        if (BR.vm == variableId) {
            setVm((com.obvadex.dou.viewmodel.DouPainterViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable com.obvadex.dou.viewmodel.DouPainterViewModel Vm) {
        this.mVm = Vm;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers first, then schedules the rebind that reads the new vm in
        // executeBindings.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Reads and clears the flags under the lock. A change arriving during binding sets its bit
        // again and gets its own pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Field
        com.obvadex.dou.viewmodel.DouPainterViewModel vm = mVm;
        // Value
        android.view.View.OnClickListener viewModelViewClickAndroidViewViewOnClickListener = null;
        // Condition
        boolean vmIsNotNull = (dirtyFlags & 0x3L) != 0;

        // The condition above tests only the dirty bits. When vm is null the listener stays null,
        // and null is what the six views receive.
        if (vmIsNotNull && vm != null) {
            viewModelViewClickAndroidViewViewOnClickListener = vm.viewClick;
        }
        // Binding Condition
        if (vmIsNotNull) {
            com.obvadex.common.view.ViewUtils.setDebouncedClickListener(this.flGifCouponCenter, viewModelViewClickAndroidViewViewOnClickListener);
            com.obvadex.common.view.ViewUtils.setDebouncedClickListener(this.flGifRedPacket, viewModelViewClickAndroidViewViewOnClickListener);
            com.obvadex.common.view.ViewUtils.setDebouncedClickListener(this.flGifWithdraw, viewModelViewClickAndroidViewViewOnClickListener);
            com.obvadex.common.view.ViewUtils.setDebouncedClickListener((View) this.ivGetCoupon, viewModelViewClickAndroidViewViewOnClickListener);
            com.obvadex.common.view.ViewUtils.setDebouncedClickListener((View) this.ivWithdraw, viewModelViewClickAndroidViewViewOnClickListener);
            com.obvadex.common.view.ViewUtils.setDebouncedClickListener(this.stSet, viewModelViewClickAndroidViewViewOnClickListener);
        }
    }
}

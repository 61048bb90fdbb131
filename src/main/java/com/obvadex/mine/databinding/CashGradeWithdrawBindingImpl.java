/*
 * Concrete binding for the withdraw screen. mapBindings locates five views, and setVariable or
 * setWithdrawBean stores the bean and marks it dirty. The pass that requestRebind schedules ends
 * in executeBindings, which writes the money text.
 */
package com.obvadex.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.obvadex.mine.R;

public class CashGradeWithdrawBindingImpl extends CashGradeWithdrawBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tv_money, 2);
        sViewsWithIds.put(R.id.tv_rule, 3);
        sViewsWithIds.put(R.id.tv_withdraw_record, 4);
        // Ids take slots 1 to 5, matching the constructor's casts and the size 6 given to
        // mapBindings.
        sViewsWithIds.put(R.id.recycle_view, 5);
    }

    private long mDirtyFlags = -1L;

    public CashGradeWithdrawBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private CashGradeWithdrawBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (RecyclerView) bindings[5]);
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
        // Only BR.withdrawBean is accepted; the cast throws ClassCastException when a value of
        // another type is passed under that id.
        if (com.obvadex.mine.BR.withdrawBean == variableId) {
            setWithdrawBean((com.obvadex.mine.bean.GradeWithdrawBean) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setWithdrawBean(@Nullable com.obvadex.mine.bean.GradeWithdrawBean withdrawBean) {
        // The field is written before the dirty bit is set and the rebind requested, so the
        // scheduled pass reads the new bean.
        this.mWithdrawBean = withdrawBean;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are cleared first and never examined, so any pending bit leads to the same full
        // rebind.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // With a null bean, tvMoney keeps its current text; with money 12.5 it shows 12.5元, the
        // suffix added by string concatenation.
        if (mWithdrawBean != null) {
            tvMoney.setText(mWithdrawBean.money + "元");
        }
    }
}

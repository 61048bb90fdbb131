/*
 * Implements the receive-awards binding. The static table gives each of the six views its slot in
 * the array that mapBindings fills, and the constructor passes slots 1 through 6 to the base
 * class. setBonusBean stores the bean, sets the dirty bit and asks for a rebind; executeBindings
 * then clears the flag and writes the bean's score into tvBonusNum.
 */
package com.obvadex.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.obvadex.main.R;

public class MainActivityReceiveAwardsBindingImpl extends MainActivityReceiveAwardsBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rl_new_user_glod, 1);
        sViewsWithIds.put(R.id.iv_new_user_glod_open, 2);
        sViewsWithIds.put(R.id.rl_new_user_open, 3);
        sViewsWithIds.put(R.id.tv_bonus_num, 4);
        sViewsWithIds.put(R.id.open_finish_view, 5);
        sViewsWithIds.put(R.id.shut_down_finish_view, 6);
    }

    /**
     * All bits start set, so the binding counts as pending until executeBindings first runs.
     */
    private long mDirtyFlags = -1L;

    public MainActivityReceiveAwardsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private MainActivityReceiveAwardsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RelativeLayout) bindings[1], (ImageView) bindings[2], (RelativeLayout) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (ImageView) bindings[6]);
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
        // 3 is the only variable id accepted, and it is routed to setBonusBean; any other id
        // returns false, telling the caller that the variable does not belong to this layout.
        if (3 == variableId) {
            // A value of another type throws ClassCastException here.
            setBonusBean((com.obvadex.main.bean.BonusBean) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setBonusBean(@Nullable com.obvadex.main.bean.BonusBean bonusBean) {
        this.mBonusBean = bonusBean;
        // The flag is set under the same lock that executeBindings holds to clear it, so the set
        // and the clear cannot interleave.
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
        // The flag is cleared before the bean is read, so a setBonusBean arriving in between sets
        // it again and schedules another pass.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        com.obvadex.main.bean.BonusBean bonusBean = mBonusBean;
        // A null bean leaves the earlier text in place rather than clearing it. Example: a score
        // of 50 is shown as "50".
        if (bonusBean != null) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBonusNum, String.valueOf(bonusBean.getScore()));
        }
    }
}

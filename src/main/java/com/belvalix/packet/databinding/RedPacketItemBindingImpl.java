/*
 * Keeps one dirty bit for its single variable: setting the bean or invalidating raises the bit and
 * asks for a rebind, and executeBindings clears it, then writes the bean's text and alpha into the
 * two views.
 */
package com.belvalix.packet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.belvalix.packet.BR;
import com.belvalix.packet.R;

public class RedPacketItemBindingImpl extends RedPacketItemBinding {
    /**
     * Maps the two view ids to slots 1 and 2 of the bindings array; slot 0 is the root, hence
     * three slots below.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.wifi_red_image_view, 1);
        sViewsWithIds.put(R.id.wifi_red_value, 2);
    }

    private long mDirtyFlags = -1L;

    public RedPacketItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private RedPacketItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2]);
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
        // Only BR.redPacketBean (32) is accepted; any other id returns false and changes nothing.
        if (BR.redPacketBean == variableId) {
            setRedPacketBean((com.belvalix.packet.bean.RedPacketBean) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setRedPacketBean(@Nullable com.belvalix.packet.bean.RedPacketBean redPacketBean) {
        this.mRedPacketBean = redPacketBean;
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
        synchronized (this) {
            // Clearing comes first, so a set arriving during the write raises the bit again and
            // gets its own rebind.
            mDirtyFlags = 0;
        }
        if (mRedPacketBean != null) {
            // A null bean writes nothing. An open packet (is_open 1) worth 50 shows "50" at alpha
            // 0.5; any other is_open value gives empty text at full alpha.
            wifiRedValue.setText(mRedPacketBean.getIsOpen() == 1 ? String.valueOf(mRedPacketBean.getValue()) : "");
            wifiRedImageView.setAlpha(mRedPacketBean.getIsOpen() == 1 ? 0.5f : 1f);
        }
    }
}

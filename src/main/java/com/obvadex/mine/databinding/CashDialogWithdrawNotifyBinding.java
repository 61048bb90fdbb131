/*
 * Abstract binding for a dialog with a close image and two text views. A concrete subclass
 * supplies each view once through the constructor, and callers get an instance from inflate.
 */
package com.obvadex.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvadex.mine.R;

/**
 * Binding for cash_dialog_withdraw_notify.
 */
public abstract class CashDialogWithdrawNotifyBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvBtn;

    /**
     * Views arrive by position. tvDesc and tvBtn share a type, so a caller that swaps them still
     * compiles and wires the wrong view.
     */
    protected CashDialogWithdrawNotifyBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivClose, TextView tvDesc, TextView tvBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.tvDesc = tvDesc;
        this.tvBtn = tvBtn;
    }

    @NonNull
    public static CashDialogWithdrawNotifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil picks the concrete binding that matches this layout id; attachToRoot
        // true also adds the inflated view to root.
        return DataBindingUtil.inflate(inflater, R.layout.cash_dialog_withdraw_notify, root, attachToRoot);
    }
}

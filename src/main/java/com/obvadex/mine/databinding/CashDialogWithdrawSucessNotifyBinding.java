/*
 * Abstract binding for a dialog with a close image and three text views. The constructor sets each
 * one once from views that the concrete subclass finds.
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
 * Binding for cash_dialog_withdraw_sucess_notify.
 */
public abstract class CashDialogWithdrawSucessNotifyBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvBtnLeft;

    @NonNull
    public final TextView tvBtnRight;

    /**
     * Parameter order is the contract with the subclass. The three TextView arguments share a
     * type, so a swapped pair still compiles and binds the wrong view.
     */
    protected CashDialogWithdrawSucessNotifyBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivClose, TextView tvDesc, TextView tvBtnLeft, TextView tvBtnRight) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.tvDesc = tvDesc;
        this.tvBtnLeft = tvBtnLeft;
        this.tvBtnRight = tvBtnRight;
    }

    @NonNull
    public static CashDialogWithdrawSucessNotifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Resolves to the concrete binding for this layout through DataBindingUtil; when
        // attachToRoot is false, root only supplies layout parameters.
        return DataBindingUtil.inflate(inflater, R.layout.cash_dialog_withdraw_sucess_notify, root, attachToRoot);
    }
}

/*
 * Exposes the close image and button text of dou_dialog_withdraw_notify as public final fields,
 * filled once by the constructor. It inflates that layout through DataBindingUtil into the
 * generated subclass.
 */
package com.obvadex.dou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvadex.dou.R;

/**
 * Binding for dou_dialog_withdraw_notify.
 */
public abstract class DouDialogWithdrawNotifyBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvBtn;

    protected DouDialogWithdrawNotifyBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivClose, TextView tvBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.tvBtn = tvBtn;
    }

    /**
     * attachToRoot true adds the view to root; with root null nothing is attached.
     */
    @NonNull
    public static DouDialogWithdrawNotifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.dou_dialog_withdraw_notify, root, attachToRoot);
    }
}

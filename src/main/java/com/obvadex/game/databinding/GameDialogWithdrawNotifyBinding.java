/*
 * Exposes the close image and the button text of the withdraw notice dialog as public final
 * fields. It inflates that layout through DataBindingUtil.
 */
package com.obvadex.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvadex.game.R;

/**
 * Binding for game_dialog_withdraw_notify.
 */
public abstract class GameDialogWithdrawNotifyBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvBtn;

    /**
     * The two views differ in type, so a swapped argument order fails to compile instead of
     * binding the wrong view.
     */
    protected GameDialogWithdrawNotifyBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivClose, TextView tvBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.tvBtn = tvBtn;
    }

    @NonNull
    public static GameDialogWithdrawNotifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.game_dialog_withdraw_notify, root, attachToRoot);
    }
}

/*
 * Holds the two text views of login_dialog_bind_wx_fail: the failure message and the acknowledge
 * button. A concrete subclass passes them in after inflation. Callers obtain the binding through
 * inflate.
 */
package com.obvadex.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvadex.login.R;

/**
 * Binding for login_dialog_bind_wx_fail.
 */
public abstract class LoginDialogBindWxFailBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvFailMsg;

    @NonNull
    public final TextView tvKnow;

    /**
     * Both fields are set once here and stay bound to this inflated layout.
     */
    protected LoginDialogBindWxFailBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvFailMsg, TextView tvKnow) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvFailMsg = tvFailMsg;
        this.tvKnow = tvKnow;
    }

    @NonNull
    public static LoginDialogBindWxFailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // If attachToRoot is true, the inflated tree is added to root right away.
        return DataBindingUtil.inflate(inflater, R.layout.login_dialog_bind_wx_fail, root, attachToRoot);
    }
}

/*
 * Typed handle for the login_activity layout. It exposes no views of its own, only the root kept
 * by the base class. inflate is how callers get one.
 */
package com.obvadex.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvadex.login.R;

/**
 * Binding for login_activity.
 */
public abstract class LoginActivityBinding extends ViewDataBinding {
    /**
     * No view fields to store; the base class keeps the root and local field count.
     */
    protected LoginActivityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the caller adds the returned root to a parent.
        return DataBindingUtil.inflate(inflater, R.layout.login_activity, root, attachToRoot);
    }
}

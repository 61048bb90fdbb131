/*
 * Declares the binding for main_activity_splash, a layout with no bound views or variables. The
 * class carries only the base binding state and an inflate that lets DataBindingUtil build the
 * Impl subclass.
 */
package com.obvadex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvadex.main.R;

/**
 * Binding for main_activity_splash.
 */
public abstract class MainActivitySplashBinding extends ViewDataBinding {
    protected MainActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static MainActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.main_activity_splash, root, attachToRoot);
    }
}

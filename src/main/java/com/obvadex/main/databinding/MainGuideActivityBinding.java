/*
 * Declares the binding for main_guide_activity, a layout with no bound views or variables. inflate
 * lets DataBindingUtil create the Impl subclass for the layout.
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
 * Binding for main_guide_activity.
 */
public abstract class MainGuideActivityBinding extends ViewDataBinding {
    protected MainGuideActivityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static MainGuideActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.main_guide_activity, root, attachToRoot);
    }
}

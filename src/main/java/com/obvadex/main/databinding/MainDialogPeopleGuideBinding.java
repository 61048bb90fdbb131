/*
 * Declares the binding for main_dialog_people_guide, which exposes no views and no variables.
 * inflate passes the layout to DataBindingUtil, which returns the Impl subclass.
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
 * Binding for main_dialog_people_guide.
 */
public abstract class MainDialogPeopleGuideBinding extends ViewDataBinding {
    protected MainDialogPeopleGuideBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static MainDialogPeopleGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.main_dialog_people_guide, root, attachToRoot);
    }
}

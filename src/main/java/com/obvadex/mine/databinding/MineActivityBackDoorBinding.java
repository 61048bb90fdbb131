/*
 * Abstract binding for a layout that exposes no views and no variables; beyond its constructor it
 * offers only inflate.
 */
package com.obvadex.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvadex.mine.R;

/**
 * Binding for mine_activity_back_door.
 */
public abstract class MineActivityBackDoorBinding extends ViewDataBinding {
    protected MineActivityBackDoorBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static MineActivityBackDoorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil returns the concrete binding for this layout id; with attachToRoot true
        // the new view is also added to root.
        return DataBindingUtil.inflate(inflater, R.layout.mine_activity_back_door, root, attachToRoot);
    }
}

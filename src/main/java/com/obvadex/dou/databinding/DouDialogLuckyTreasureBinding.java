/*
 * Exposes the progress bar and double-get frame of dou_dialog_lucky_treasure as final fields
 * filled by the constructor. It inflates the layout through DataBindingUtil, which yields the
 * generated subclass.
 */
package com.obvadex.dou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvadex.dou.R;

/**
 * Binding for dou_dialog_lucky_treasure.
 */
public abstract class DouDialogLuckyTreasureBinding extends ViewDataBinding {
    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final FrameLayout flDoubleGet;

    protected DouDialogLuckyTreasureBinding(Object _bindingComponent, View _root, int _localFieldCount, ProgressBar progressBar, FrameLayout flDoubleGet) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.flDoubleGet = flDoubleGet;
    }

    /**
     * The returned binding's views exist at once. With attachToRoot false, the caller must add
     * getRoot() to a parent itself.
     */
    @NonNull
    public static DouDialogLuckyTreasureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.dou_dialog_lucky_treasure, root, attachToRoot);
    }
}

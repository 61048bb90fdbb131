/*
 * Holds the single tvNext text view of dou_dialog_pass_fail, set once by the constructor. It
 * inflates that layout through DataBindingUtil so callers get the generated subclass.
 */
package com.obvadex.dou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvadex.dou.R;

/**
 * Binding for dou_dialog_pass_fail.
 */
public abstract class DouDialogPassFailBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvNext;

    protected DouDialogPassFailBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvNext) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvNext = tvNext;
    }

    @NonNull
    public static DouDialogPassFailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root may be null; attachToRoot true adds the inflated view to root at once.
        return DataBindingUtil.inflate(inflater, R.layout.dou_dialog_pass_fail, root, attachToRoot);
    }
}

/*
 * Abstract binding type for the loading dialog layout, exposing its three views as fields; inflate
 * goes through DataBindingUtil, which asks the registered mapper for the concrete class.
 */
package com.obvadex.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvadex.base.R;

/**
 * Binding for base_loading_dialog: the background, the spinning image and the message.
 */
public abstract class BaseLoadingDialogBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llBackground;

    @NonNull
    public final ImageView loading;

    @NonNull
    public final TextView tvLoadingMsg;

    /**
     * The local field count is passed through; the implementation gives 0 because this layout
     * observes nothing.
     */
    protected BaseLoadingDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       LinearLayout llBackground, ImageView loading, TextView tvLoadingMsg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llBackground = llBackground;
        this.loading = loading;
        this.tvLoadingMsg = tvLoadingMsg;
    }

    @NonNull
    public static BaseLoadingDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                   boolean attachToRoot) {
        // DataBindingUtil returns a generic binding cast to this type, so a mapper yielding
        // another class for this layout would fail with ClassCastException.
        return DataBindingUtil.inflate(inflater, R.layout.base_loading_dialog, root, attachToRoot);
    }
}

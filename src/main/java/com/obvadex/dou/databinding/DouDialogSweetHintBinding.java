/*
 * Holds the ivClose image of dou_dialog_sweet_hint as a public final field set by the constructor.
 * It inflates the layout through DataBindingUtil into the generated subclass.
 */
package com.obvadex.dou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvadex.dou.R;

/**
 * Binding for dou_dialog_sweet_hint.
 */
public abstract class DouDialogSweetHintBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivClose;

    protected DouDialogSweetHintBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivClose) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
    }

    /**
     * With root null and attachToRoot false, the view stands alone and the caller adds getRoot()
     * where it is needed.
     */
    @NonNull
    public static DouDialogSweetHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.dou_dialog_sweet_hint, root, attachToRoot);
    }
}

/*
 * Holds the three views of common_red_shield_layout as public final fields, set once by the
 * constructor in the order of its parameters. It inflates the layout through DataBindingUtil,
 * which builds the generated subclass.
 */
package com.obvadex.dialog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvadex.dialog.R;

/**
 * Binding for common_red_shield_layout.
 */
public abstract class CommonRedShieldLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconRedBg;

    @NonNull
    public final ImageView iconCloseImage;

    @NonNull
    public final RelativeLayout bottomRedLayout;

    protected CommonRedShieldLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconRedBg, ImageView iconCloseImage, RelativeLayout bottomRedLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconRedBg = iconRedBg;
        this.iconCloseImage = iconCloseImage;
        this.bottomRedLayout = bottomRedLayout;
    }

    /**
     * Inflates common_red_shield_layout. With attachToRoot true the view is added to root. With
     * root null the top view's layout parameters are not applied, as with LayoutInflater.
     */
    @NonNull
    public static CommonRedShieldLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.common_red_shield_layout, root, attachToRoot);
    }
}

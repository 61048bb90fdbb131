/*
 * Gives typed access to four views of dou_dialog_congratulation_obtain (a close image, a reward
 * text and two frames) and inflates that layout. The generated subclass finds the views and passes
 * them to the constructor, which stores them once in public final fields.
 */
package com.obvadex.dou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvadex.dou.R;

/**
 * Binding for dou_dialog_congratulation_obtain.
 */
public abstract class DouDialogCongratulationObtainBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvReward;

    @NonNull
    public final FrameLayout flDoubleGet;

    @NonNull
    public final FrameLayout flContainer;

    /**
     * Both FrameLayout parameters share a type, so swapping flDoubleGet and flContainer in a call
     * would still compile. The subclass passes them in this order.
     */
    protected DouDialogCongratulationObtainBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivClose, TextView tvReward, FrameLayout flDoubleGet, FrameLayout flContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.tvReward = tvReward;
        this.flDoubleGet = flDoubleGet;
        this.flContainer = flContainer;
    }

    @NonNull
    public static DouDialogCongratulationObtainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.dou_dialog_congratulation_obtain, root, attachToRoot);
    }
}

/*
 * Gives typed access to the reward TextView of the common_dialog_reward_gold layout. inflate
 * returns this binding from DataBindingUtil for the given parent and attach flag.
 */
package com.obvadex.dialog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvadex.dialog.R;

/**
 * Binding for common_dialog_reward_gold.
 */
public abstract class CommonDialogRewardGoldBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvReward;

    /**
     * Stores the reward text view found in the layout; the field is final, so it stays fixed for
     * the binding's life.
     */
    protected CommonDialogRewardGoldBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvReward) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvReward = tvReward;
    }

    @NonNull
    public static CommonDialogRewardGoldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.common_dialog_reward_gold, root, attachToRoot);
    }
}

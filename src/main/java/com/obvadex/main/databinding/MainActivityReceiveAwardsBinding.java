/*
 * Declares the binding for main_activity_receive_awards. Six views from that layout are exposed as
 * final fields, and the BonusBean variable is held in mBonusBean, which the Impl subclass writes
 * through setBonusBean. inflate goes through DataBindingUtil, so the concrete subclass is
 * returned.
 */
package com.obvadex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvadex.main.R;

/**
 * Binding for main_activity_receive_awards.
 */
public abstract class MainActivityReceiveAwardsBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout rlNewUserGlod;

    @NonNull
    public final ImageView ivNewUserGlodOpen;

    @NonNull
    public final RelativeLayout rlNewUserOpen;

    @NonNull
    public final TextView tvBonusNum;

    @NonNull
    public final TextView openFinishView;

    @NonNull
    public final ImageView shutDownFinishView;

    /**
     * Null until setBonusBean runs; getBonusBean returns it as is, so callers must allow for null.
     */
    protected com.obvadex.main.bean.BonusBean mBonusBean;

    protected MainActivityReceiveAwardsBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout rlNewUserGlod, ImageView ivNewUserGlodOpen, RelativeLayout rlNewUserOpen, TextView tvBonusNum, TextView openFinishView, ImageView shutDownFinishView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rlNewUserGlod = rlNewUserGlod;
        this.ivNewUserGlodOpen = ivNewUserGlodOpen;
        this.rlNewUserOpen = rlNewUserOpen;
        this.tvBonusNum = tvBonusNum;
        this.openFinishView = openFinishView;
        this.shutDownFinishView = shutDownFinishView;
    }

    /**
     * Setting the bean only marks the binding dirty and requests a rebind, so the score text
     * changes on the next pass, not at once.
     */
    public abstract void setBonusBean(@Nullable com.obvadex.main.bean.BonusBean bonusBean);

    @Nullable
    public com.obvadex.main.bean.BonusBean getBonusBean() {
        return mBonusBean;
    }

    @NonNull
    public static MainActivityReceiveAwardsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.main_activity_receive_awards, root, attachToRoot);
    }
}

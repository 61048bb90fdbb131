/*
 * Abstract binding with neither view fields nor variables; the concrete instance comes from
 * inflate.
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
 * Binding for mine_invitation_code.
 */
public abstract class MineInvitationCodeBinding extends ViewDataBinding {
    protected MineInvitationCodeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static MineInvitationCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil chooses the concrete binding for this layout id; a non-null root with
        // attachToRoot true also receives the inflated view.
        return DataBindingUtil.inflate(inflater, R.layout.mine_invitation_code, root, attachToRoot);
    }
}

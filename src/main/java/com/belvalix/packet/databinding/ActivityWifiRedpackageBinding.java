/*
 * Declares the wall's binding contract: five view references fixed by the constructor, and three
 * variables whose setters a subclass must supply while the getters only read the protected fields.
 * WifiRedPacketActivity reaches titleBar through it, and the module's mapper builds the concrete
 * subclass.
 */
package com.belvalix.packet.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belvalix.packet.viewmodel.WifiRedPacketViewModel;
import com.obvadex.common.views.BaseTitleBar;

/**
 * Binding for activity_wifi_redpackage: the red-packet wall.
 */
public abstract class ActivityWifiRedpackageBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout relativeLayout;

    @NonNull
    public final BaseTitleBar titleBar;

    @NonNull
    public final TextView wifiLeftNumTv;

    @NonNull
    public final RecyclerView wifiRedPacketRecyclerView;

    @NonNull
    public final TextView wifiRightSelfTv;

    /**
     * Boxed and nullable, so each getter returns null until the subclass's setter has stored a
     * value.
     */
    @Nullable
    protected Boolean mIsVoluntarily;

    @Nullable
    protected Integer mRedNumb;

    @Nullable
    protected WifiRedPacketViewModel mViewModel;

    /**
     * _localFieldCount goes to ViewDataBinding, which sizes its observed-field slots from it.
     */
    protected ActivityWifiRedpackageBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RelativeLayout relativeLayout, BaseTitleBar titleBar, TextView wifiLeftNumTv,
            RecyclerView wifiRedPacketRecyclerView, TextView wifiRightSelfTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.relativeLayout = relativeLayout;
        this.titleBar = titleBar;
        this.wifiLeftNumTv = wifiLeftNumTv;
        this.wifiRedPacketRecyclerView = wifiRedPacketRecyclerView;
        this.wifiRightSelfTv = wifiRightSelfTv;
    }

    /**
     * The three variables carry this module's ids BR.isVoluntarily (18), BR.redNumb (31) and
     * BR.viewModel (49).
     */
    public abstract void setIsVoluntarily(@Nullable Boolean isVoluntarily);

    @Nullable
    public Boolean getIsVoluntarily() {
        return mIsVoluntarily;
    }

    public abstract void setRedNumb(@Nullable Integer redNumb);

    @Nullable
    public Integer getRedNumb() {
        return mRedNumb;
    }

    public abstract void setViewModel(@Nullable WifiRedPacketViewModel viewModel);

    @Nullable
    public WifiRedPacketViewModel getViewModel() {
        return mViewModel;
    }
}

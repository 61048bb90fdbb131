/*
 * Declares the item layout's binding: two view fields set once by the constructor and one
 * RedPacketBean variable that the subclass's setter stores and the getter reads back.
 */
package com.belvalix.packet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvalix.packet.R;

/**
 * Binding for red_packet_item.
 */
public abstract class RedPacketItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView wifiRedImageView;

    @NonNull
    public final TextView wifiRedValue;

    /**
     * Carries no nullability annotation, yet holds null until setRedPacketBean runs.
     */
    protected com.belvalix.packet.bean.RedPacketBean mRedPacketBean;

    protected RedPacketItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView wifiRedImageView, TextView wifiRedValue) {
        super(_bindingComponent, _root, _localFieldCount);
        this.wifiRedImageView = wifiRedImageView;
        this.wifiRedValue = wifiRedValue;
    }

    public abstract void setRedPacketBean(@Nullable com.belvalix.packet.bean.RedPacketBean redPacketBean);

    @Nullable
    public com.belvalix.packet.bean.RedPacketBean getRedPacketBean() {
        return mRedPacketBean;
    }

    @NonNull
    public static RedPacketItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil inflates the layout and asks the registered mappers for its binding; the
        // generic return type casts the result, which this module's mapper makes a
        // RedPacketItemBindingImpl when the root tag is layout/red_packet_item_0.
        return DataBindingUtil.inflate(inflater, R.layout.red_packet_item, root, attachToRoot);
    }
}

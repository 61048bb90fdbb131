/*
 * Carries the coupon flag from the network callback to the MutableLiveData passed in; with the raw
 * LiveData type, observers cast the value themselves.
 */
package com.belvalix.packet.model;

import androidx.lifecycle.MutableLiveData;

import com.belvalix.packet.bean.RedPacketHasCouponBean;
import com.obvadex.network.callback.ApiCallback;
import com.obvadex.network.exception.ApiException;

/**
 * Posts the answer into the caller's LiveData; an error posts nothing.
 */
public final class HasCouponCallback extends ApiCallback<RedPacketHasCouponBean> {
    final RedPacketModel model;
    final MutableLiveData liveData;

    public HasCouponCallback(RedPacketModel model, MutableLiveData liveData) {
        this.model = model;
        this.liveData = liveData;
    }

    @Override
    public void onSuccess(RedPacketHasCouponBean answer) {
        // postValue may be called from any thread; observers receive the value later on the main
        // thread.
        liveData.postValue(answer);
    }

    @Override
    public void onError(ApiException e) {
    }
}

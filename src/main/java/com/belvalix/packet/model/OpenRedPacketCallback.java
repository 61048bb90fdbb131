/*
 * Carries an open-packet reply, typed only as Object, to the MutableLiveData given at
 * construction.
 */
package com.belvalix.packet.model;

import androidx.lifecycle.MutableLiveData;

import com.obvadex.network.callback.ApiCallback;
import com.obvadex.network.exception.ApiException;

/**
 * Posts the answer into the caller's LiveData; an error posts nothing.
 */
public final class OpenRedPacketCallback extends ApiCallback<Object> {
    final RedPacketModel model;
    final MutableLiveData liveData;

    public OpenRedPacketCallback(RedPacketModel model, MutableLiveData liveData) {
        this.model = model;
        this.liveData = liveData;
    }

    @Override
    public void onSuccess(Object answer) {
        // Whatever arrives is posted unchanged; with Object as its type, observers decide what it
        // means.
        liveData.postValue(answer);
    }

    @Override
    public void onError(ApiException e) {
    }
}

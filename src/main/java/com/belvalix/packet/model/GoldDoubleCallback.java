/*
 * Carries a RedPacketDoubleBean from the network callback to the MutableLiveData given at
 * construction, where observers read the doubled gold.
 */
package com.belvalix.packet.model;

import androidx.lifecycle.MutableLiveData;

import com.belvalix.packet.bean.RedPacketDoubleBean;
import com.obvadex.network.callback.ApiCallback;
import com.obvadex.network.exception.ApiException;

/**
 * Posts the answer into the caller's LiveData; an error posts nothing.
 */
public final class GoldDoubleCallback extends ApiCallback<RedPacketDoubleBean> {
    final RedPacketModel model;
    final MutableLiveData liveData;

    public GoldDoubleCallback(RedPacketModel model, MutableLiveData liveData) {
        this.model = model;
        this.liveData = liveData;
    }

    @Override
    public void onSuccess(RedPacketDoubleBean answer) {
        // postValue hands the value to the main thread; if a second answer is posted before that
        // runs, observers see only the later one.
        liveData.postValue(answer);
    }

    @Override
    public void onError(ApiException e) {
    }
}

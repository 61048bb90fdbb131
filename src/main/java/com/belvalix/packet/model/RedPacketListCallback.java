/*
 * Carries the wall's packet list and remaining count from the network callback to the
 * MutableLiveData given at construction.
 */
package com.belvalix.packet.model;

import androidx.lifecycle.MutableLiveData;

import com.belvalix.packet.bean.RedPacketListBean;
import com.obvadex.network.callback.ApiCallback;
import com.obvadex.network.exception.ApiException;

/**
 * Posts the answer into the caller's LiveData; an error posts nothing.
 */
public final class RedPacketListCallback extends ApiCallback<RedPacketListBean> {
    final RedPacketModel model;
    final MutableLiveData liveData;

    public RedPacketListCallback(RedPacketModel model, MutableLiveData liveData) {
        this.model = model;
        this.liveData = liveData;
    }

    @Override
    public void onSuccess(RedPacketListBean answer) {
        // postValue works from any thread; observers get the list on the main thread, and of two
        // quick posts only the later one reaches them.
        liveData.postValue(answer);
    }

    @Override
    public void onError(ApiException e) {
    }
}

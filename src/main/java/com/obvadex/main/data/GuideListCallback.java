/*
 * Relays a list request's outcome into a MutableLiveData: success posts the list, any error posts
 * null, so observers read null as failure. postValue lets either callback run off the main thread.
 */
package com.obvadex.main.data;

import androidx.lifecycle.MutableLiveData;

import com.obvadex.network.callback.ApiCallback;
import com.obvadex.network.exception.ApiException;

import java.util.List;

public final class GuideListCallback extends ApiCallback<List> {
    final DataModel this$0;
    final MutableLiveData val$liveData;

    public GuideListCallback(DataModel this$0, MutableLiveData mutableLiveData) {
        this.this$0 = this$0;
        this.val$liveData = mutableLiveData;
    }

    @Override
    public final void onSuccess(List obj) {
        List list = (List) obj;
        val$liveData.postValue(list);
    }

    @Override
    public final void onError(ApiException apiException) {
        val$liveData.postValue(null);
    }
}

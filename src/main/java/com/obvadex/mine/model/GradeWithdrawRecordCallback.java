/*
 * Posts the withdrawal record list into the supplied MutableLiveData on success, and null on any
 * API error. Observers can therefore tell an empty list from a failed request. postValue lets the
 * callback run off the main thread.
 */
package com.obvadex.mine.model;

import androidx.lifecycle.MutableLiveData;

import com.obvadex.mine.bean.GradeWithdrawRecordBean;
import com.obvadex.network.callback.ApiCallback;
import com.obvadex.network.exception.ApiException;

import java.util.List;

public final class GradeWithdrawRecordCallback extends ApiCallback<List<GradeWithdrawRecordBean>> {
    final GradeWithdrawRecordModel model;
    final MutableLiveData liveData;

    public GradeWithdrawRecordCallback(GradeWithdrawRecordModel model,
                                       MutableLiveData liveData) {
        this.model = model;
        this.liveData = liveData;
    }

    @Override
    public final void onSuccess(List<GradeWithdrawRecordBean> obj) {
        List list = (List) obj;
        this.liveData.postValue(list);
    }

    @Override
    public final void onError(ApiException apiException) {
        this.liveData.postValue(null);
    }
}

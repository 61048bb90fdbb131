/*
 * Delivers a GradeWithdrawBean response into the supplied MutableLiveData. Success posts the
 * parsed bean and any API error posts null, so observers must treat null as failure. postValue
 * lets the callback run off the main thread; observers still receive the value on the main thread.
 */
package com.obvadex.mine.model;

import androidx.lifecycle.MutableLiveData;

import com.obvadex.mine.bean.GradeWithdrawBean;
import com.obvadex.network.callback.ApiCallback;
import com.obvadex.network.exception.ApiException;

public final class GradeWithdrawCallback extends ApiCallback<GradeWithdrawBean> {
    final GradeWithdrawModel  model;
    final MutableLiveData  liveData;

    public GradeWithdrawCallback(GradeWithdrawModel gradeWithdrawModel,
                                 MutableLiveData mutableLiveData) {
        this.model = gradeWithdrawModel;
        this.liveData = mutableLiveData;
    }

    @Override
    public final void onSuccess(GradeWithdrawBean obj) {
        GradeWithdrawBean gradeWithdrawBean = (GradeWithdrawBean) obj;
        this.liveData.postValue(gradeWithdrawBean);
    }

    @Override
    public final void onError(ApiException apiException) {
        this.liveData.postValue(null);
    }
}

/*
 * Network callback that hands a fetched CouponCenterBean to the given MutableLiveData through
 * postValue, so the result may arrive from any thread while observers receive it on the main
 * thread.
 */
package com.obvadex.coupon.draw;

import androidx.lifecycle.MutableLiveData;

import com.obvadex.coupon.bean.CouponCenterBean;
import com.obvadex.network.callback.ApiCallback;
import com.obvadex.network.exception.ApiException;

public final class CouponCenterCallback extends ApiCallback<CouponCenterBean> {
    final CouponDrawModel model;
    final MutableLiveData data;

    public CouponCenterCallback(CouponDrawModel model, MutableLiveData data) {
        this.model = model;
        this.data = data;
    }

    @Override
    public final void onSuccess(CouponCenterBean model) {
        CouponCenterBean bean = (CouponCenterBean) model;
        data.postValue(bean);
    }

    @Override
    public final void onError(ApiException e) {
    }
}

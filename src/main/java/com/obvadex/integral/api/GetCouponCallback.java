/*
 * Adapts a typed coupon response to an optional untyped ApiCallback, passing each success on to
 * it.
 */
package com.obvadex.integral.api;

import com.obvadex.integral.bean.GetCouponBean;
import com.obvadex.network.callback.ApiCallback;
import com.obvadex.network.exception.ApiException;

/**
 * 领取奖券回调
 */

public final class GetCouponCallback extends ApiCallback<GetCouponBean> {

    /**
     * May be null, in which case results are dropped.
     */
    final ApiCallback callback;

    public GetCouponCallback(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess(GetCouponBean model) {
        GetCouponBean getCouponBean = (GetCouponBean) model;
        if (callback != null) {
            callback.onSuccess(getCouponBean);
        }
    }

    @Override
    public final void onCompleteOk() {
        // Adds nothing beyond the base completion behaviour.
        super.onCompleteOk();
    }

    /**
     * Errors are passed on to the wrapped callback when it is set.
     */
    @Override
    public final void onError(ApiException e) {
        if (callback != null) {
            callback.onError(e);
        }
    }
}

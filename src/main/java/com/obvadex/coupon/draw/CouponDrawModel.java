/*
 * Requests a coupon draw by posting a JSON body with type 2 and exposes the outcome as a LiveData
 * created per call. The HTTP callback posts the parsed DouGetCouponBean on success and null on
 * error, so observers must handle null values.
 */
package com.obvadex.coupon.draw;

import androidx.lifecycle.MutableLiveData;

import com.obvadex.base.model.DisposableModel;
import com.obvadex.dou.bean.DouGetCouponBean;
import com.obvadex.network.HttpClient;
import com.obvadex.network.callback.ApiCallback;
import com.obvadex.network.cache.model.CacheMode;
import com.obvadex.network.exception.ApiException;

import org.json.JSONException;
import org.json.JSONObject;

public final class CouponDrawModel extends DisposableModel {

    /**
     * 请求领取券（type = 2）
     *
     * @return MutableLiveData<DouGetCouponBean>
     */
    public MutableLiveData<DouGetCouponBean> drawCoupon() {
        // A new LiveData per call, so each caller observes only its own request's result.
        final MutableLiveData<DouGetCouponBean> data = new MutableLiveData<>();
        String bodyJson = "";
        try {
            JSONObject jsonObject = new JSONObject();
            // Builds a body of the form {"type":2}; JSONException is declared by put, so it must
            // be caught here.
            jsonObject.put("type", 2);
            bodyJson = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // NO_CACHE asks the client to skip its response cache for this request.
        HttpClient.post("https://api.example/wall/v2/drawTicket")
                .upJson(bodyJson)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new ApiCallback<DouGetCouponBean>() {
                    @Override
                    public final void onSuccess(DouGetCouponBean model) {
                        DouGetCouponBean couponGetBean = model;
                        data.postValue(couponGetBean);
                    }

                    @Override
                    public final void onError(ApiException e) {
                        data.postValue(null);
                    }

                    @Override
                    public final void onCompleteOk() {
                        super.onCompleteOk();
                        data.postValue(null);
                    }
                });
        return data;
    }
}

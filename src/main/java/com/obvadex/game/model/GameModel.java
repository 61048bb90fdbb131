/*
 * Network calls for the game screen. Each method builds a request and sends it through HttpClient
 * with caching off. It returns a fresh MutableLiveData that the callback fills later with
 * postValue, so callers must observe the returned object rather than read it at once. Most
 * failures emit nothing. hasCoupon emits null instead, and openBox, plus drawCoupon for treasure
 * coupons, show a toast. hasCoupon also stores each reply's hasTicket flag in the shared
 * CouponStatus singleton.
 */
package com.obvadex.game.model;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.obvadex.base.model.DisposableModel;
import com.obvadex.base.utils.ToastUtils;
import com.obvadex.dou.bean.CouponEnum;
import com.obvadex.dou.bean.DouGetCouponBean;
import com.obvadex.dou.bean.DouHasCouponBean;
import com.obvadex.dou.bean.PassRewardBean;
import com.obvadex.game.helper.CouponStatus;
import com.obvadex.network.HttpClient;
import com.obvadex.network.cache.model.CacheMode;
import com.obvadex.network.callback.ApiCallback;
import com.obvadex.network.exception.ApiException;
import com.obvadex.utilslibrary.base.AppContext;
import com.obvadex.utilslibrary.utils.MmkvUtils;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unused")
public final class GameModel extends DisposableModel {


    /**
     * 领取 关卡奖励
     */
    public final MutableLiveData<PassRewardBean> doubleGoldCoins(int cronId) {
        // The LiveData is returned before the request completes. It stays empty on an error or a
        // null reply.
        final MutableLiveData<PassRewardBean> liveData = new MutableLiveData<>();
        JSONObject jsonObject = new JSONObject();
        try {
            // The key is a non-null literal and the value an int, so this put does not throw here.
            jsonObject.put("gold_cron_id", cronId);
        } catch (Exception exception) {

        }
        HttpClient.post("https://game-api.example/spin/double_gold_coins")
                .cacheMode(CacheMode.NO_CACHE)
                .jsonBody(jsonObject.toString())
                .execute(new ApiCallback<PassRewardBean>() {
                    @Override
                    public void onSuccess(PassRewardBean model) {
                        if (model != null) {
                            // Null replies are dropped, so observers only ever receive a real
                            // PassRewardBean.
                            liveData.postValue(model);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {

                    }
                });
        return liveData;
    }

    /**
     * 更新用户关卡
     */
    public final MutableLiveData<Integer> updateStage(int cronId) {
        MutableLiveData<Integer> liveData = new MutableLiveData<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("gold_cron_id", cronId);
        } catch (Exception exception) {

        }
        HttpClient.post("https://game-api.example/spin/update_user_stage")
                .cacheMode(CacheMode.NO_CACHE)
                .jsonBody(jsonObject.toString())
                .execute(new ApiCallback<Object>() {
                    @Override
                    public void onSuccess(Object model) {
                    }

                    @Override
                    public void onError(ApiException e) {
                    }

                    @Override
                    public void onCompleteOk() {
                        super.onCompleteOk();
                        // Posts 0 as a completion signal. onCompleteOk is the only place this
                        // callback posts.
                        liveData.postValue(0);
                    }
                });

        return liveData;
    }

    /**
     * 更新用户开宝箱
     */
    public final MutableLiveData<Integer> openBox(int cronId) {
        MutableLiveData<Integer> liveData = new MutableLiveData<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("gold_cron_id", cronId);
        } catch (Exception exception) {

        }
        HttpClient.post("https://game-api.example/spin/open_box")
                .cacheMode(CacheMode.NO_CACHE)
                .jsonBody(jsonObject.toString())
                .execute(new ApiCallback<Object>() {
                    @Override
                    public void onSuccess(Object model) {
                    }

                    @Override
                    public void onError(ApiException e) {
                        // The exception message is shown as a toast. onError itself posts nothing
                        // to the LiveData.
                        if (e != null) {
                            ToastUtils.showToast(AppContext.getContext(), e.getMessage());
                        }
                    }

                    @Override
                    public void onCompleteOk() {
                        super.onCompleteOk();
                        liveData.postValue(0);
                    }
                });
        return liveData;
    }

    /**
     * 抽奖
     */
    public synchronized final MutableLiveData<DouGetCouponBean> drawCoupon(int type) {
        // synchronized holds the lock only while this method body runs.
        MutableLiveData<DouGetCouponBean> liveData = new MutableLiveData<>();
        // Stays an empty string if building the JSON fails, and that empty body is still sent.
        String post = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", type);
            post = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpClient.post("https://coupon-api.example/wall/v2/drawTicket")
                .jsonBody(post)
                .cacheMode(CacheMode.NO_CACHE).withDefaults()
                .execute(new ApiCallback<DouGetCouponBean>() {
                    @Override
                    public void onSuccess(DouGetCouponBean model) {
                        // Posts even a null model, so observers must handle null.
                        liveData.postValue(model);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Only treasure draws report errors to the user. Every other type fails
                        // without a message.
                        if (type == CouponEnum.TREASURE.VALUE) {
                            ToastUtils.showToast(AppContext.getContext(), e.getMessage());
                        }
                    }

                    @Override
                    public void onCompleteOk() {
                        super.onCompleteOk();
                    }
                });
        return liveData;
    }

    /**
     * 是否有优惠卷.
     *
     * @param type 券类型, 见 CouponEnum.
     */
    public synchronized final MutableLiveData<DouHasCouponBean> hasCoupon(int type) {
        MutableLiveData<DouHasCouponBean> liveData = new MutableLiveData<>();
        String token = MmkvUtils.getString("token", "");
        // Without a saved token, no request is made and the returned LiveData never emits.
        if (TextUtils.isEmpty(token)) {
            return liveData;
        }
        HttpClient.get("https://coupon-api.example/wall/v2/hasTicket").params("type", type)
                .cacheMode(CacheMode.NO_CACHE).execute(new ApiCallback<DouHasCouponBean>() {
                    @Override
                    public void onSuccess(DouHasCouponBean model) {
                        // Caches the flag per type. A PASS_LEVEL reply sets ticketPassLevel, a
                        // TREASURE reply sets ticketTreasure, and any other type only posts the
                        // model.
                        if (model != null && type == CouponEnum.PASS_LEVEL.VALUE) {
                            CouponStatus.InstanceHolder.getInstance().ticketPassLevel = model.hasTicket;
                        }
                        if (model != null && type == CouponEnum.TREASURE.VALUE) {
                            CouponStatus.InstanceHolder.getInstance().ticketTreasure = model.hasTicket;
                        }
                        liveData.postValue(model);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Errors post null, which gives observers a value to react to on failure.
                        liveData.postValue(null);
                    }
                });

        return liveData;
    }

}

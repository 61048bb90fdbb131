/*
 * Wraps the app-wall network calls and stores their results in the shared InstallBeans singleton
 * for other code to read. Each method first checks the stored "token" and does nothing when it is
 * empty, so no callback fires and no state changes. getAppList fills dataBeans, queryHasCoupon
 * sets the enabled flag and reportAppInfo sets currentBean. getCoupon instead returns its result
 * through LiveData. Every request is built with CacheMode.NO_CACHE.
 */
package com.obvadex.integral.api;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.obvadex.integral.install.InstallBeans;
import com.obvadex.integral.bean.GetCouponBean;
import com.obvadex.integral.bean.IntegralBean;
import com.obvadex.integral.bean.IntegralHasCouponBean;
import com.obvadex.integral.util.IntegralLog;
import com.obvadex.network.HttpClient;
import com.obvadex.network.callback.ApiCallback;
import com.obvadex.network.cache.model.CacheMode;
import com.obvadex.network.exception.ApiException;
import com.obvadex.network.request.GetRequest;
import com.obvadex.network.request.PostRequest;
import com.obvadex.utilslibrary.utils.MmkvUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 积分墙
 */
public final class IntegralApi {
    /**
     * 获取在线应用
     * 保存在内存中
     *
     * @param callback 回调
     */
    public static void getAppList(final ApiCallback<IntegralBean> callback) {
        // Without a token the callback is never called, so a caller waiting on it, such as
        // IntegralHelper, does nothing.
        if (TextUtils.isEmpty(MmkvUtils.getString("token", ""))) {
            return;
        }
        GetRequest integralBean = (GetRequest) HttpClient//
                .get("https://award.api.example/wall/v2/appList")
                .cacheMode(CacheMode.NO_CACHE);
        integralBean.execute(new ApiCallback<IntegralBean>() {
            @Override
            public void onSuccess(IntegralBean model) {
                IntegralBean integralBean = (IntegralBean) model;
                // Only a non-empty list is stored and reported. An empty or null response clears
                // dataBeans to null without calling the callback.
                if (integralBean != null && integralBean.appList != null && integralBean.appList.size() > 0) {
                    InstallBeans.InstanceHolder.getInstance().dataBeans = integralBean.appList;
                    if (callback != null) {
                        callback.onSuccess(integralBean);
                    }
                } else {
                    InstallBeans.InstanceHolder.getInstance().dataBeans = null;
                }
            }

            @Override
            public void onError(ApiException e) {
                // An error also clears the stored list and is not passed on to the callback.
                InstallBeans.InstanceHolder.getInstance().dataBeans = null;
            }
        });
    }

    /**
     * 领取奖券
     *
     * @param pkg    包名
     * @param status 状态
     */
    public static MutableLiveData<GetCouponBean> getCoupon(final String pkg, int status) {
        // Returned at once and filled later. When no token is set it never receives a value.
        final MutableLiveData<GetCouponBean> liveData = new MutableLiveData<>();
        if (TextUtils.isEmpty(MmkvUtils.getString("token", ""))) {
            return liveData;
        }
        String data = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pkg", pkg);
            // type is fixed at 1, the same value queryHasCoupon sends as its type parameter.
            jsonObject.put("type", 1);
            jsonObject.put("status", status);
            data = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PostRequest postRequest = (PostRequest) HttpClient//
                .post("https://award.api.example/wall/v2/drawTicket")//
                .json(data)//
                .cacheMode(CacheMode.NO_CACHE);
        postRequest.execute(new ApiCallback<GetCouponBean>() {
            @Override
            public void onSuccess(GetCouponBean model) {
                GetCouponBean couponBean = (GetCouponBean) model;
                // postValue hands the value to the main thread, so this handler may run on any
                // thread.
                liveData.postValue(couponBean);
            }

            @Override
            public void onError(ApiException e) {
                // Observers receive null on failure and must handle it.
                liveData.postValue(null);
            }

            @Override
            public void onCompleteOk() {
                super.onCompleteOk();
            }
        });
        return liveData;
    }

    /**
     * 查询是否有奖券，结果作为开关保存
     */
    public static void queryHasCoupon() {
        if (TextUtils.isEmpty(MmkvUtils.getString("token", ""))) {
            return;
        }
        GetRequest hasTicket = (GetRequest) HttpClient//
                .get("https://award.api.example/wall/v2/hasTicket")//
                .params("type", 1)//
                .cacheMode(CacheMode.NO_CACHE);
        hasTicket.execute(new ApiCallback<IntegralHasCouponBean>() {
            @Override
            public void onSuccess(IntegralHasCouponBean model) {
                IntegralHasCouponBean integralHasCouponBean = (IntegralHasCouponBean) model;
                // A null body leaves the flag unchanged, while an error below forces it off.
                if (integralHasCouponBean != null) {
                    InstallBeans.InstanceHolder.getInstance().enabled = integralHasCouponBean.hasticket;
                }
            }

            @Override
            public void onError(ApiException e) {
                InstallBeans.InstanceHolder.getInstance().enabled = false;
            }

            @Override
            public void onCompleteOk() {
                super.onCompleteOk();
            }
        });
    }

    /**
     * 上传数据
     *
     * @param pkg          包名
     * @param name         应用名称
     * @param downloadUrl  下载地址
     * @param deepLink     深度链接
     * @param icon         图标
     * @param status       状态
     * @param type         类型
     * @param gameCtrlText 按钮文本
     * @param gameCtrlDesc 提示文字
     */
    public static void reportAppInfo(final String pkg, final String name, final String downloadUrl, final String deepLink, final String icon, final int status, final int type, final String gameCtrlText, final String gameCtrlDesc) {
        if (TextUtils.isEmpty(MmkvUtils.getString("token", ""))) {
            return;
        }
        String data;
        JSONObject jsonObject = new JSONObject();
        IntegralLog.log("integralLog", "pkg: " + pkg + " appName: " + name + " text: "
                + gameCtrlText + " desc: " + gameCtrlDesc + " downLoad_Url: " + downloadUrl);
        try {
            jsonObject.put("pkg", pkg);
            jsonObject.put("name", name);
            jsonObject.put("download_url", downloadUrl);
            jsonObject.put("deep_link", deepLink);
            jsonObject.put("icon", icon);
            // The body uses its own key names: status is sent as "state", gameCtrlText as "text"
            // and gameCtrlDesc as "desc".
            jsonObject.put("state", status);
            jsonObject.put("type", type);
            jsonObject.put("text", gameCtrlText);
            jsonObject.put("desc", gameCtrlDesc);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        data = jsonObject.toString();
        PostRequest request = (PostRequest) HttpClient//
                .post("https://award.api.example/wall/v2/appInfo")//
                .json(data)//
                .cacheMode(CacheMode.NO_CACHE)//
                .build();
        request.execute(new ApiCallback<IntegralBean>() {
            @Override
            public void onSuccess(IntegralBean model) {
                IntegralBean integralBean = (IntegralBean) model;
                if (integralBean != null && integralBean.appList != null && integralBean.appList.size() > 0) {
                    // Only the first returned app is kept as currentBean; failures leave the
                    // existing value as it was.
                    InstallBeans.InstanceHolder.getInstance().currentBean = integralBean.appList.get(0);
                }
            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }
}

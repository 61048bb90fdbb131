/*
 * Backs the coupon screen: getCouponCenterData sends an uncached GET for the ticket list and hands
 * the response to a callback that fills a fresh LiveData, while getCouponReward returns the
 * model's drawCoupon LiveData. The two click handlers take the clicked View. One shows the
 * integral dialog and reports its closing through dialogCloseLiveData. The other routes to the
 * withdraw page and finishes the hosting activity.
 */
package com.obvadex.coupon.viewmodel;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.dn.drouter.ARouteHelper;
import com.obvadex.base.viewmodel.BaseLiveDataViewModel;
import com.obvadex.coupon.bean.CouponCenterBean;
import com.obvadex.dou.bean.DouGetCouponBean;
import com.obvadex.coupon.draw.CouponCenterCallback;
import com.obvadex.coupon.draw.CouponDrawModel;
import com.obvadex.integral.IntegralHelper;
import com.obvadex.network.HttpClient;
import com.obvadex.network.cache.model.CacheMode;

public class CouponViewModel extends BaseLiveDataViewModel<CouponDrawModel> {

    /**
     * Receives 0 each time the integral dialog's close callback fires, so observers learn only
     * that it closed.
     */
    public MutableLiveData<Integer> dialogCloseLiveData;

    public CouponViewModel() {
        dialogCloseLiveData = new MutableLiveData<>();
    }

    public MutableLiveData<CouponCenterBean> getCouponCenterData() {
        // A new LiveData is made on every call, so each caller observes its own request, and
        // repeated calls send repeated requests.
        MutableLiveData<CouponCenterBean> liveData = new MutableLiveData<>();
        HttpClient.get("https://api.example/wall/v2/ticket/list")
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new CouponCenterCallback(mModel, liveData));
        return liveData;
    }

    public void goIntegralDialog(View view) {
        // The view's context is cast to FragmentActivity, so a view hosted in any other context
        // throws ClassCastException here.
        IntegralHelper.SingletonHolder.instance().showIntegralDialog(
                (FragmentActivity) view.getContext(),
                () -> {
                    // postValue works from any thread, and observers get the value on the main
                    // thread.
                    dialogCloseLiveData.postValue(0);
                },
                true);
    }

    /**
     * 跳转提现页面
     *
     * @param view 接收 view 目的：用来关闭当前页面，调用 Activity 的 finish 方法
     */
    public void goWithdraw(View view) {
        ARouteHelper.routeSkip("/cash/gradeWithdrawActivity");
        // The route is started first, and any failure of the cast or finish is swallowed, so
        // navigation still happens even if this page stays open.
        try {
            ((Activity) view.getContext()).finish();
        }catch (Exception e){

        }
    }

    /**
     * 奖券领取
     *
     * @return LiveData
     */
    public MutableLiveData<DouGetCouponBean> getCouponReward() {
        return mModel.drawCoupon();
    }

    @Override
    public CouponDrawModel createModel() {
        return new CouponDrawModel();
    }

}

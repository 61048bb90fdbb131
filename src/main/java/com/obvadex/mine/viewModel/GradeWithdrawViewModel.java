/*
 * Supplies the withdrawal page's data and submits withdrawals. getGradeWithdraw sends a GET with
 * caching disabled and passes the model plus a new LiveData to GradeWithdrawCallback; withdraw
 * hands its work entirely to the model's pay, which supplies the returned LiveData.
 */
package com.obvadex.mine.viewModel;

import androidx.lifecycle.MutableLiveData;

import com.obvadex.base.viewmodel.BaseLiveDataViewModel;
import com.obvadex.mine.bean.GradeWithdrawBean;
import com.obvadex.mine.model.GradeWithdrawModel;
import com.obvadex.mine.model.GradeWithdrawCallback;
import com.obvadex.network.HttpClient;
import com.obvadex.network.cache.model.CacheMode;
import com.obvadex.network.request.ApiRequest;

/**
 * 提现视图模型。
 */
public class GradeWithdrawViewModel extends BaseLiveDataViewModel<GradeWithdrawModel> {

    @Override
    public GradeWithdrawModel createModel() {
        return new GradeWithdrawModel();
    }

    /**
     * 公共方法，获取提现页面所需数据。
     *
     * @return 可观察到数据的对象。
     */
    public MutableLiveData<GradeWithdrawBean> getGradeWithdraw() {
        GradeWithdrawModel model = mModel;
        // Created per call and shared with the callback, so repeated calls give independent
        // observables.
        MutableLiveData<GradeWithdrawBean> data = new MutableLiveData<>();
        ((ApiRequest) HttpClient.get("https://api.example/wall/v2/deposit/list").cacheMode(CacheMode.NO_CACHE))
                .execute(new GradeWithdrawCallback(model, data));
        return data;
    }

    /**
     * 公共方法，执行提现操作。
     *
     * @param amountInt     提现数量。
     * @param thirdPartyVia 提现渠道。
     * @return 可观察到数据的对象。
     */
    public MutableLiveData<Integer> withdraw(int amountInt, String thirdPartyVia) {
        // Amount and channel pass to pay unchanged; no checks happen here.
        return mModel.pay(amountInt, thirdPartyVia);
    }
}

/*
 * Loads the withdrawal record list for observers. Each getWithdrawRecord call issues a fresh GET
 * with caching disabled and hands the current model and a new LiveData to
 * GradeWithdrawRecordCallback, which receives the response.
 */
package com.obvadex.mine.viewModel;

import androidx.lifecycle.MutableLiveData;

import com.obvadex.base.viewmodel.BaseLiveDataViewModel;
import com.obvadex.mine.bean.GradeWithdrawRecordBean;
import com.obvadex.mine.model.GradeWithdrawRecordModel;
import com.obvadex.mine.model.GradeWithdrawRecordCallback;
import com.obvadex.network.HttpClient;
import com.obvadex.network.cache.model.CacheMode;
import com.obvadex.network.request.ApiRequest;

import java.util.List;

/**
 * 提现记录列表视图模型。
 */
public class GradeWithdrawRecordViewModel extends BaseLiveDataViewModel<GradeWithdrawRecordModel> {

    @Override
    public GradeWithdrawRecordModel createModel() {
        return new GradeWithdrawRecordModel();
    }

    /**
     * 公共方法，拉取提现列表数据。
     *
     * @return 可观察到数据的对象。
     */
    public MutableLiveData<List<GradeWithdrawRecordBean>> getWithdrawRecord() {
        GradeWithdrawRecordModel model = mModel;
        // A new LiveData per call; the same instance given to the callback is returned to the
        // caller.
        MutableLiveData<List<GradeWithdrawRecordBean>> data = new MutableLiveData<>();
        ((ApiRequest) HttpClient.get("https://api.example/wall/v2/deposit/detail").cacheMode(CacheMode.NO_CACHE))
                .execute(new GradeWithdrawRecordCallback(model, data));
        return data;
    }
}

/*
 * Builds a view model whose getGuideList starts an uncached GET for the guide list and returns a
 * fresh MutableLiveData. GuideListCallback receives that LiveData together with the DataModel made
 * by createModel.
 */
package com.obvadex.main.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.obvadex.base.viewmodel.BaseLiveDataViewModel;
import com.obvadex.main.data.DataModel;
import com.obvadex.main.data.GuideListCallback;
import com.obvadex.network.HttpClient;
import com.obvadex.network.cache.model.CacheMode;
import com.obvadex.network.request.ApiRequest;

import java.util.List;

public class GuideViewModel extends BaseLiveDataViewModel<DataModel> {

    @Override
    public DataModel createModel() {
        return new DataModel();
    }

    public MutableLiveData<List<String>> getGuideList() {
        DataModel mModel = this.mModel;
        // Each call makes a new LiveData and sends a new request, so repeated calls give separate
        // results.
        MutableLiveData<List<String>> data = new MutableLiveData<>();
        ((ApiRequest) HttpClient.get("https://api.example/wall/v2/guide/list")
                .cacheMode(CacheMode.NO_CACHE)).execute(new GuideListCallback(mModel, data));
        return data;
    }
}

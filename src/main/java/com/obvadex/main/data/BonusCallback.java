package com.obvadex.main.data;

import com.obvadex.main.bean.BonusBean;
import com.obvadex.network.callback.ApiCallback;
import com.obvadex.network.exception.ApiException;

/**
 * Hands the bonus answer to the model; a failure names the request's url.
 */
public final class BonusCallback extends ApiCallback<BonusBean> {
    public static final String URL = "https://api.example/award/v1/get/bonus";
    private final BonusModel model;

    public BonusCallback(BonusModel model) {
        this.model = model;
    }

    @Override
    public void onSuccess(BonusBean data) {
        model.postLoadSuccess(data);
    }

    @Override
    public void onError(ApiException e) {
        model.postLoadFailure(URL);
    }
}

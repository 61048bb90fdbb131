/*
 * Asynchronous data model for the web page that extends the base cleanup to cancel one extra
 * subscription.
 */
package com.obvadex.web.presenter;

import com.obvadex.base.model.AsyncDataModel;
import com.obvadex.network.HttpClient;

public final class WebPresenter extends AsyncDataModel {

    /**
     * 取消当前页面的全部网络请求
     */
    @Override
    public final void clearDisposable() {
        super.clearDisposable();
        HttpClient.cancelSubscription(disposable2);
    }

    /**
     * clearDisposable cancels this second subscription through HttpClient.
     */
    public io.reactivex.disposables.Disposable disposable2;


}

/*
 * Request callback that ignores success and error results and notifies the presenter through
 * postComplete only when the request completes normally.
 */
package com.obvadex.web.presenter;

import com.obvadex.network.callback.ApiCallback;
import com.obvadex.network.exception.ApiException;

public final class WebPresenter$1 extends ApiCallback<Object> {
    final WebPresenter presenter;

    public WebPresenter$1(WebPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(Object result) {

    }

    @Override
    public final void onCompleteOk() {
        // The base completion handling runs before the presenter is notified.
        super.onCompleteOk();
        this.presenter.postComplete();
    }

    @Override
    public final void onError(ApiException e) {

    }
}

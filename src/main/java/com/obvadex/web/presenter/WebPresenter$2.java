/*
 * Request callback that calls postComplete on the presenter on error, on success and on normal
 * completion alike.
 */
package com.obvadex.web.presenter;

import com.obvadex.network.callback.ApiCallback;
import com.obvadex.network.exception.ApiException;

public final class WebPresenter$2 extends ApiCallback<Object> {
    final WebPresenter presenter;

    public WebPresenter$2(WebPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onError(ApiException e) {
        // A request that reports success and then completion calls postComplete twice, so it
        // should tolerate repeats.
        this.presenter.postComplete();
    }

    @Override
    public final void onSuccess(Object result) {
        this.presenter.postComplete();
    }

    @Override
    public final void onCompleteOk() {
        super.onCompleteOk();
        this.presenter.postComplete();
    }
}

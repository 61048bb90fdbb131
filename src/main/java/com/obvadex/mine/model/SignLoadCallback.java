/*
 * Splits the outcome of a SignBean request between two targets. A loaded bean goes to the
 * SignCallback. An API error is logged as its code followed by its message, and is reported to the
 * AsyncDataModel as a load failure, so success and failure can reach different listeners.
 */
package com.obvadex.mine.model;

import com.obvadex.base.model.AsyncDataModel;
import com.obvadex.mine.bean.SignBean;
import com.obvadex.network.callback.ApiCallback;
import com.obvadex.network.exception.ApiException;
import com.obvadex.utilslibrary.utils.Logger;

public final class SignLoadCallback extends ApiCallback<SignBean> {
    final AsyncDataModel model;
    final SignCallback signCallback;

    public SignLoadCallback(AsyncDataModel asyncDataModel, SignCallback signCallback) {
        this.model = asyncDataModel;
        this.signCallback = signCallback;
    }

    @Override
    public final void onSuccess(SignBean obj) {
        SignBean signBean = (SignBean) obj;
        this.signCallback.onSignLoaded(signBean);
    }

    @Override
    public final void onError(ApiException apiException) {
        Logger.logInfo(apiException.getCode() + apiException.getMessage());
        AsyncDataModel asyncDataModel = this.model;

        asyncDataModel.postLoadFailure("" + apiException.getMessage());
    }
}

/*
 * Routes the outcome of a QueryBean request into its QueryModel: success hands the bean to
 * postLoadSuccess, and an API error hands its message to postLoadFailure.
 */
package com.obvadex.mine.model;

import com.obvadex.mine.bean.QueryBean;
import com.obvadex.network.callback.ApiCallback;
import com.obvadex.network.exception.ApiException;

public final class QueryLoadCallback extends ApiCallback<QueryBean> {
    /**
     * The Model.
     */
    final QueryModel model;

    /**
     * Instantiates a new Query load callback.
     *
     * @param model the model
     */
    public QueryLoadCallback(QueryModel model) {
        this.model = model;
    }

    @Override
    public final void onSuccess(QueryBean obj) {
        QueryBean queryBean = (QueryBean) obj;
        this.model.postLoadSuccess(queryBean);
    }

    @Override
    public final void onError(ApiException apiException) {
        // Concatenating with "" turns a null message into the text "null", so postLoadFailure
        // always receives a non-null string.
        this.model.postLoadFailure("" + apiException.getMessage());
    }
}

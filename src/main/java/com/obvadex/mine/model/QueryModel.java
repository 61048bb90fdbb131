/*
 * AsyncDataModel that also holds one query subscription, assigned from outside. Whenever its
 * disposables are cleared, it cancels that subscription through HttpClient.
 */
package com.obvadex.mine.model;

import com.obvadex.base.model.AsyncDataModel;
import com.obvadex.network.HttpClient;

import io.reactivex.disposables.Disposable;

public final class QueryModel extends AsyncDataModel {
    /**
     * The Query disposable.
     */
    public Disposable queryDisposable;


    @Override
    public final void clearDisposable() {
        super.clearDisposable();
        HttpClient.cancelSubscription(this.queryDisposable);
    }
}

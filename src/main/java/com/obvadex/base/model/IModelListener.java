/*
 * Callback contract for async model loads: a finished load yields data or a failure prompt, and
 * onComplete is a separate signal.
 */
package com.obvadex.base.model;

/**
 * Receives an AsyncDataModel's results.
 */
public interface IModelListener<T> extends IBaseModelListener {
    void onLoadFinish(AsyncDataModel model, T data);

    void onLoadFail(AsyncDataModel model, String prompt);

    void onComplete();
}

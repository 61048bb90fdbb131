/*
 * Ties a model's RxJava subscriptions to the view model lifecycle. The model is created once in
 * the constructor through the subclass's createModel, and onCleared disposes its
 * CompositeDisposable.
 */
package com.obvadex.base.viewmodel;

import androidx.lifecycle.ViewModel;

import com.obvadex.base.model.DisposableModel;

public abstract class BaseLiveDataViewModel<Model extends DisposableModel> extends ViewModel {

    protected Model mModel;

    public BaseLiveDataViewModel() {
        super();
        // createModel runs before subclass field initializers, so implementations must not rely on
        // subclass fields.
        mModel = createModel();
    }

    /**
     * 创建mode
     *
     * @return Model
     **/
    public abstract Model createModel();

    /**
     * 当判断值view已经销毁
     * 在此取消网络请求
     */
    @Override
    public void onCleared() {
        super.onCleared();
        if (mModel != null
                && mModel.compositeDisposable != null
                && !mModel.compositeDisposable.isDisposed()) {
            mModel.compositeDisposable.dispose();
        }

    }
}

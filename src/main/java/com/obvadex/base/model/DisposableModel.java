/*
 * Collects RxJava subscriptions into one CompositeDisposable so a view model can dispose all of
 * them at once.
 */
package com.obvadex.base.model;

public class DisposableModel {
    /**
     * 任务管理类
     */
    public io.reactivex.disposables.CompositeDisposable compositeDisposable;

    /**
     * 添加网络请求
     *
     * @param disposable 要统一管理的订阅
     */
    public final void addDisposable(io.reactivex.disposables.Disposable disposable) {
        // The container is created on the first add, so the field stays null for models that never
        // subscribe.
        if (compositeDisposable == null) {
            compositeDisposable = new io.reactivex.disposables.CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }
}

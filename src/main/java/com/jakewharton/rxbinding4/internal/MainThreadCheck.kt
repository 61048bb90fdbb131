/*
 * Lets Rx view bindings refuse a subscription made off the main thread by comparing the calling
 * thread's Looper with the main Looper.
 */
package com.jakewharton.rxbinding4.internal

import android.os.Looper
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.internal.functions.Functions

// 不在主线程调用时向 observer 发送错误并返回 false
fun checkMainThread(observer: Observer<*>): Boolean {
    if (Looper.myLooper() != Looper.getMainLooper()) {
        // Rx requires onSubscribe before onError, so a no-op disposable is sent first.
        observer.onSubscribe(Disposable.fromRunnable(Functions.EMPTY_RUNNABLE))
        observer.onError(
            IllegalStateException(
                "Expected to be called on the main thread but was " + Thread.currentThread().name
            )
        )
        return false
    }
    return true
}

/*
 * Lets background code report load results to registered listeners on the main thread. Each post
 * method queues a Runnable on the inherited main-looper handler. The matching notify method then
 * walks the weak listener list and calls only listeners that are still reachable and implement
 * IModelListener. Listeners registered only as IBaseModelListener are skipped.
 */
package com.obvadex.base.model;

import java.lang.ref.WeakReference;
import java.util.Iterator;

public abstract class AsyncDataModel<T> extends ModelBase<T> {
    public final void postLoadSuccess(final T data) {
        synchronized (this) {
            // A zero delay still defers delivery to a later turn of the main loop, even when
            // called on the main thread, so listeners never run inside the caller's own call
            // stack.
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    notifyLoadSuccess(data);
                }
            }, 0);
        }
    }

    private void notifyLoadSuccess(T data) {
        Iterator<WeakReference<IBaseModelListener>> imernator = listeners.iterator();
        while (imernator.hasNext()) {
            WeakReference<IBaseModelListener> listenerWeakReference = imernator.next();
            // get() is called twice here, and the referent can be cleared between the two calls,
            // so the null check after the cast is still needed.
            if (listenerWeakReference.get() instanceof IModelListener) {
                IModelListener modelListener = (IModelListener) listenerWeakReference.get();
                if (modelListener != null) {
                    modelListener.onLoadFinish(this, data);
                }
            }
        }

    }

    public final void postComplete() {
        synchronized (this) {
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    notifyComplete();
                }
            }, 0);
        }
    }

    private void notifyComplete() {
        Iterator<WeakReference<IBaseModelListener>> imernator = listeners.iterator();
        while (imernator.hasNext()) {
            WeakReference<IBaseModelListener> listenerWeakReference = imernator.next();
            if (listenerWeakReference.get() instanceof IModelListener) {
                IModelListener modelListener = (IModelListener) listenerWeakReference.get();
                if (modelListener != null) {
                    modelListener.onComplete();
                }
            }
        }
    }

    /**
     * The error text is passed unchanged to each listener's onLoadFail, together with this model.
     */
    public final void postLoadFailure(final String errorStr) {
        synchronized (this) {
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    notifyLoadFailure(errorStr);
                }
            }, 0);
        }
    }

    private void notifyLoadFailure(String errorStr) {
        Iterator<WeakReference<IBaseModelListener>> imernator = listeners.iterator();
        while (imernator.hasNext()) {
            WeakReference<IBaseModelListener> listenerWeakReference = imernator.next();
            if (listenerWeakReference.get() instanceof IModelListener) {
                IModelListener modelListener = (IModelListener) listenerWeakReference.get();
                if (modelListener != null) {
                    modelListener.onLoadFail(this, errorStr);
                }
            }
        }
    }
}

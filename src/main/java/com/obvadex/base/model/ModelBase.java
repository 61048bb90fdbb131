/*
 * Base for data models that hold listeners weakly, so a registered screen can still be
 * garbage-collected. Each WeakReference is registered with listenerQueue, which lets addListener
 * prune cleared entries before adding a new one. The handler is bound to the main looper for
 * subclasses that deliver results on the UI thread.
 */
package com.obvadex.base.model;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentLinkedDeque;

public abstract class ModelBase<T> {

    protected Handler mainHandler;
    protected ReferenceQueue<IBaseModelListener> listenerQueue;
    protected ConcurrentLinkedDeque<WeakReference<IBaseModelListener>> listeners;
    protected io.reactivex.disposables.CompositeDisposable disposable;

    public ModelBase() {
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.listenerQueue = new ReferenceQueue<IBaseModelListener>();
        this.listeners = new ConcurrentLinkedDeque<WeakReference<IBaseModelListener>>();
    }

    public final void addListener(final IBaseModelListener listener) {
        synchronized (this) {
            // 先清理已被回收的监听
            Reference reference;
            // Only references the collector has cleared are enqueued, so this loop removes exactly
            // the dead entries.
            while ((reference = listenerQueue.poll()) != null) {
                listeners.remove(reference);
            }

            for (WeakReference<IBaseModelListener> ref : listeners) {
                IBaseModelListener baseListener = ref.get();
                // Comparison is by identity, so adding the same listener twice keeps a single
                // entry.
                if (baseListener == listener) {
                    return;
                }
            }
            WeakReference<IBaseModelListener> ref = new WeakReference<IBaseModelListener>(listener, listenerQueue);
            listeners.add(ref);
        }
    }

    public void clearDisposable() {
        // A null or already disposed container is left alone, so a second call has no further
        // effect.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}

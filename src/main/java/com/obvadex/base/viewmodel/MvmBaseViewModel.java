/*
 * Holds its screen through a weak reference so the view model, which can outlive the screen, does
 * not keep it alive; subclasses create the model in initModel.
 */
package com.obvadex.base.viewmodel;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import java.lang.ref.WeakReference;

/**
 * A view model that holds its screen weakly and a model created in initModel.
 */
public abstract class MvmBaseViewModel<V, M> extends ViewModel implements UiAttachable<V> {
    private WeakReference<V> uiRef;
    protected M model;

    public abstract void initModel(Context context);

    @Override
    public void attachUi(V view) {
        uiRef = new WeakReference<>(view);
    }

    public V getPageView() {
        // Null before attachUi, after detachUi, or once the screen has been collected.
        return uiRef == null ? null : uiRef.get();
    }

    @Override
    public boolean isUiAttach() {
        return uiRef != null && uiRef.get() != null;
    }

    @Override
    public void detachUi() {
        if (uiRef != null) {
            uiRef.clear();
            uiRef = null;
        }
    }
}

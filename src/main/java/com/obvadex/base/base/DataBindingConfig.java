package com.obvadex.base.base;

import android.util.SparseArray;

/**
 * Binding variables (id to value) that a screen sets on its binding once the view is created.
 */
public class DataBindingConfig {
    public final SparseArray<Object> bindingParams = new SparseArray<>();

    public DataBindingConfig addBindingParam(int variableId, Object object) {
        bindingParams.put(variableId, object);
        return this;
    }
}

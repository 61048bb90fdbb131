/*
 * AsyncDataModel that adds no state; its clearDisposable override only delegates to the base
 * class.
 */
package com.obvadex.mine.model;

import com.obvadex.base.model.AsyncDataModel;

public final class DisposeOnlyModel extends AsyncDataModel {

    public DisposeOnlyModel() {
    }

    @Override
    public final void clearDisposable() {
        super.clearDisposable();
    }
}

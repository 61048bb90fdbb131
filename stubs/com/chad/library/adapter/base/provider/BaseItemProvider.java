/*
 * Stand-in for BaseRecyclerViewAdapterHelper's item provider (not served): getLayoutId() its layout,
 * onViewHolderCreated(holder) after the holder is made, convert(holder, item) binds an item,
 * onClick(holder, view, item, position) a click on it; weakAdapter is the adapter it serves.
 */
package com.chad.library.adapter.base.provider;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.lang.ref.WeakReference;

public abstract class BaseItemProvider {
    public WeakReference<?> weakAdapter;

    public abstract int getLayoutId();

    public void onViewHolderCreated(BaseViewHolder holder) {
    }

    public abstract void convert(BaseViewHolder holder, Object item);

    public void onClick(BaseViewHolder holder, View view, Object item, int position) {
    }
}

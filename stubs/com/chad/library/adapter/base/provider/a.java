/*
 * Stand-in for BaseRecyclerViewAdapterHelper's item provider (not served), under the shrunk names
 * the code calls: a() its layout, a(holder) after the holder is made, a(holder, item) binds an item,
 * a(holder, view, item, position) a click on it; c_3 is the adapter it serves.
 */
package com.chad.library.adapter.base.provider;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.lang.ref.WeakReference;

public abstract class a {
    public WeakReference<?> c_3;

    public abstract int a();

    public void a(BaseViewHolder holder) {
    }

    public abstract void a(BaseViewHolder holder, Object item);

    public void a(BaseViewHolder holder, View view, Object item, int position) {
    }
}

/*
 * Stand-in for BaseRecyclerViewAdapterHelper's view holder (not served), under the shrunk names
 * the code calls: a(id) is getView, which some callers name in full.
 */
package com.chad.library.adapter.base.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View view) {
        super(view);
    }

    public <T extends View> T getView(int viewId) {
        return itemView.findViewById(viewId);
    }

    public <T extends View> T a(int viewId) {
        return getView(viewId);
    }
}

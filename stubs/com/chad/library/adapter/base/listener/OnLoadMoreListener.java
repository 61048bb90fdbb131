/*
 * Stand-in for BaseRecyclerViewAdapterHelper's load-more listener (not served).
 */
package com.chad.library.adapter.base.listener;

public interface OnLoadMoreListener {
    void onLoadMore();
}

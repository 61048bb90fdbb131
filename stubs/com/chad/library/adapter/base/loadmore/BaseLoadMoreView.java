/*
 * Stand-in for BaseRecyclerViewAdapterHelper's load-more view (not served).
 */
package com.chad.library.adapter.base.loadmore;

public abstract class BaseLoadMoreView {
}

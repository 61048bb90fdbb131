/*
 * Stand-in for BaseRecyclerViewAdapterHelper's plain load-more view (not served).
 */
package com.chad.library.adapter.base.loadmore;

public class SimpleLoadMoreView extends BaseLoadMoreView {
}

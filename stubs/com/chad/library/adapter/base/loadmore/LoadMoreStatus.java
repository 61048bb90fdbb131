/*
 * Stand-in for BaseRecyclerViewAdapterHelper's load-more states (not served).
 */
package com.chad.library.adapter.base.loadmore;

public enum LoadMoreStatus {
    Complete, Loading, Fail, End
}

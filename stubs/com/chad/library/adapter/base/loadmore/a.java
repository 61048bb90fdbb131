/*
 * Stand-in for BaseRecyclerViewAdapterHelper's load-more view (not served), under its shrunk name.
 */
package com.chad.library.adapter.base.loadmore;

public abstract class a {
}

/*
 * Stand-in for BaseRecyclerViewAdapterHelper's plain load-more view (not served), under its shrunk name.
 */
package com.chad.library.adapter.base.loadmore;

public class c extends a {
}

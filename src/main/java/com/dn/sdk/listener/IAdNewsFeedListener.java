/*
 * Callbacks for a custom feed load: the items on success, or a bare error signal.
 */
package com.dn.sdk.listener;

import com.dn.sdk.widget.NewsFeedItem;

import java.util.List;

public interface IAdNewsFeedListener {
    void onLoad(List<NewsFeedItem> newsFeedItems);

    void onError();
}

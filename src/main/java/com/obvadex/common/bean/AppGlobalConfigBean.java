package com.obvadex.common.bean;

/**
 * The app's global config; refreshInterval is how many seconds pass before it is fetched again.
 */
public class AppGlobalConfigBean {
    public int refreshInterval = 600;
}

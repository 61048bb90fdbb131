package com.obvadex.admediation.interfaces;

/**
 * The result of preloading an ad into a cache.
 */
public interface DnCacheCallBack {
    void success();

    void fail(String msg);
}

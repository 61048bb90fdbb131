package com.obvadex.network.cache.model;

/**
 * How a request uses the cache; every request of the app asks for none.
 */
public enum CacheMode {
    NO_CACHE
}

package com.dn.sdk.lib;

import com.dn.sdk.lib.obvadex.ObvaDexAdLoader;

public final class AdLoaderFactory {
    public static final AdLoaderFactory INSTANCE = new AdLoaderFactory();

    private AdLoaderFactory() {
    }

    public static AdLoaderFactory getInstance() {
        return INSTANCE;
    }

    /**
     * This is static, so the getInstance() calls used before it are only qualifiers. Every call
     * returns a new ObvaDexAdLoader.
     */
    public static AdLoader createLoader() {
              return new ObvaDexAdLoader();
    }
}

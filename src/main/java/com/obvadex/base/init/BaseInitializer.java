package com.obvadex.base.init;

import android.app.Application;

import com.obvadex.base.base.AppGlobals;
import com.tencent.mmkv.MMKV;

/**
 * Sets up the base layer: the application holder and the key-value store.
 */
public final class BaseInitializer {
    private static final BaseInitializer INSTANCE = new BaseInitializer();

    private BaseInitializer() {
    }

    public static BaseInitializer getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        AppGlobals.getInstance().application = application;
        MMKV.initialize(application);
    }
}

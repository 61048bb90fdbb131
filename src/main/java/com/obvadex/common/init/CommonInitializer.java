package com.obvadex.common.init;

import android.app.Application;

import com.obvadex.common.AppGlobalConfigManager;
import com.obvadex.utilslibrary.base.AppContext;
import com.obvadex.utilslibrary.utils.MmkvUtils;

/**
 * Sets up the common module: the app context, and the store, taking over the old preferences.
 * init() may run before init(app): it acts once the app is known.
 */
public final class CommonInitializer {
    public static final CommonInitializer INSTANCE = new CommonInitializer();
    private static Application application;
    private boolean storeOpened;

    private CommonInitializer() {
    }

    public static void init(Application app) {
        application = app;
        AppContext.init(app);
        INSTANCE.init();
    }

    public synchronized void init() {
        if (application != null && !storeOpened) {
            MmkvUtils.openStoreWithLegacyImport("xzjm_sp", application);
            storeOpened = true;
            AppGlobalConfigManager.requestConfig();
        }
    }
}

package com.obvadex.common.init;

import android.app.Application;
import android.util.DisplayMetrics;

import com.obvadex.common.AppGlobalConfigManager;
import com.obvadex.common.view.ScreenAdapter;
import com.obvadex.utilslibrary.base.AppContext;
import com.obvadex.utilslibrary.utils.MmkvUtils;

/**
 * Sets up the common module: the app context, the screen as ScreenAdapter reads it, and the store,
 * taking over the old preferences.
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
        DisplayMetrics metrics = app.getResources().getDisplayMetrics();
        ScreenAdapter.ScreenConfig config = new ScreenAdapter.ScreenConfig();
        config.density = metrics.density;
        config.xdpi = metrics.xdpi;
        config.fontScale = app.getResources().getConfiguration().fontScale;
        config.scaledDensity = metrics.scaledDensity;
        config.screenWidth = metrics.widthPixels;
        config.screenHeight = metrics.heightPixels;
        ScreenAdapter.config = config;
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

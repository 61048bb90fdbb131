/*
 * Starts the Tencent X5 web engine in the app's main process only: it passes two loader settings
 * to QbSdk, then begins X5 pre-initialization with a callback that logs whether the X5 core
 * loaded.
 */
package com.obvadex.web.base;

import android.app.Application;
import android.util.Log;

import com.obvadex.utilslibrary.utils.ProcessUtils;
import com.tencent.smtt.sdk.QbSdk;

import java.util.HashMap;

public class WebConfig {

    public static void init(Application application) {
        // Any other process returns here, so neither the settings nor the X5 preload run there.
        if (!ProcessUtils.isMainProcess(application)) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", Boolean.TRUE);
        map.put("use_dexloader_service", Boolean.TRUE);
        // The settings are handed over before initX5Environment is called below.
        QbSdk.initTbsSettings(map);
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public final void onCoreInitFinished() {

            }

            @Override
            public final void onViewInitFinished(boolean isX5) {
                //x5內核初始化完成回调，为true表示x5内核加载成功
                Log.d("app", " onViewInitFinished is " + isX5);
            }
        };
        //预初始化X5环境
        QbSdk.initX5Environment(application, cb);
    }
}

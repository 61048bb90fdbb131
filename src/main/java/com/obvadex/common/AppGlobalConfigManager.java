/*
 * Keeps the app-wide config in a lazily created singleton and refreshes it on a timer.
 * requestConfig fetches the config over HTTP with caching disabled and stores the result. It then
 * tells every registered listener whether the new config differs field by field from the previous
 * one. Finally it schedules the next fetch on a main-looper handler after refreshInterval seconds.
 * On error it keeps the old config and reschedules using the current interval. Before the first
 * successful fetch, getConfig falls back to JSON stored in MMKV, then to a default bean.
 */
package com.obvadex.common;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.obvadex.base.gson.GsonProvider;
import com.obvadex.common.bean.AppGlobalConfigBean;
import com.obvadex.common.interceptor.ConfigInterceptor;
import com.obvadex.common.util.ReflectEquals;
import com.obvadex.network.HttpClient;
import com.obvadex.network.callback.ApiCallback;
import com.obvadex.network.cache.model.CacheMode;
import com.obvadex.network.exception.ApiException;
import com.obvadex.network.request.ApiRequest;
import com.obvadex.utilslibrary.utils.Logger;
import com.obvadex.utilslibrary.utils.MmkvUtils;
import com.obvadex.utilslibrary.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * APP 全局配置管理器
 */
public final class AppGlobalConfigManager {

    public interface AppGlobalConfigDataUpdateListener {
        void onConfigChanged(boolean changed);
    }

    /**
     * Holder idiom: the instance is built on the first getInstance call, with thread safety coming
     * from class initialization.
     */
    static final class Holder {
        private static final AppGlobalConfigManager INSTANCE = new AppGlobalConfigManager();
    }

    public static AppGlobalConfigManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * 定时刷新配置
     */
    private static Handler refreshHandler = new Handler(Looper.getMainLooper()) {
        // Any message that arrives starts a new fetch; the only message ever sent is what 0.
        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 重新请求全局配置
            requestConfig();
        }
    };

    public static void requestConfig() {
        ApiRequest apiRequest = (ApiRequest) HttpClient.get("https://config.example/rule/v1/calculate/appGlobalCrashConfig-prod" + TimeUtils.getUrlSuffix())
                .cacheMode(CacheMode.NO_CACHE)
                .addInterceptor(new ConfigInterceptor())
                .build();
        apiRequest.execute(new ApiCallback<AppGlobalConfigBean>() {
            @Override
            public final void onSuccess(AppGlobalConfigBean data) {
                AppGlobalConfigBean appGlobalConfigBean = (AppGlobalConfigBean) data;
                // Removing pending refreshes before scheduling keeps a single timer queued, even
                // if requestConfig is called again while one is waiting.
                if (refreshHandler != null && refreshHandler.hasMessages(0)) {
                    refreshHandler.removeMessages(0);
                }

                int countDownSeconds = 0;
                // A null body keeps the current config and only reuses its interval for the next
                // timer.
                if (null == appGlobalConfigBean) {
                    countDownSeconds = AppGlobalConfigManager.getInstance().getConfig().refreshInterval;
                } else {
                    countDownSeconds = appGlobalConfigBean.refreshInterval;
                    // The comparison runs before config is replaced, so getConfig still returns
                    // the old value here; on the first fetch that may be the cached or default
                    // bean.
                    final boolean equal = ReflectEquals.equalsByFields(AppGlobalConfigManager.getInstance().getConfig(), appGlobalConfigBean, AppGlobalConfigBean.class);

                    final AppGlobalConfigManager manager = AppGlobalConfigManager.getInstance();
                    manager.config = appGlobalConfigBean;
                    for (final AppGlobalConfigManager.AppGlobalConfigDataUpdateListener listener : manager.listeners) {
                        if (null != listener) {
                            try {
                                // Listeners get true when any field changed. An exception from one
                                // listener is printed, and the remaining listeners still run.
                                listener.onConfigChanged(!equal);
                            } catch (Throwable t) {
                                t.printStackTrace();
                            }
                        }
                    }
                }
                if (refreshHandler != null) {
                    // Seconds are converted to milliseconds, so a refreshInterval of 300 schedules
                    // the next fetch in 300000 ms, and an interval of 0 refetches on the next loop
                    // turn.
                    refreshHandler.sendEmptyMessageDelayed(0, countDownSeconds * 1000);
                }
            }

            @Override
            public final void onError(ApiException e) {
                Logger.logError(e.getCode() + e.getMessage());
                if (refreshHandler != null) {
                    if (refreshHandler.hasMessages(0)) {
                        refreshHandler.removeMessages(0);
                    }
                    refreshHandler.sendEmptyMessageDelayed(0, AppGlobalConfigManager.getInstance().getConfig().refreshInterval * 1000);
                }
            }
        });
    }

    private AppGlobalConfigManager() {
    }

    private AppGlobalConfigBean config;

    public final AppGlobalConfigBean getConfig() {
        // After the first call, the cached field is returned without reading storage again.
        if (null != config) {
            return config;
        }
        try {
            String configJson = MmkvUtils.getString("app_global_crash_config", (String) null);
            if (null != configJson) {
                config = GsonProvider.getGson()
                        .fromJson(configJson, AppGlobalConfigBean
                                .class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Missing, unparsable or null-valued stored JSON ends in a default-constructed bean, so
        // callers never get null.
        if (null == config) {
            config = new AppGlobalConfigBean();
        }
        return config;
    }

    /**
     * Listeners added here are called after every successful non-null fetch; this class never
     * removes them.
     */
    public final List<AppGlobalConfigDataUpdateListener> listeners = new ArrayList<>();
}

/*
 * Initializes KsAdSDK with an app id, with notifications and debug mode on, through a lazily
 * created shared instance, and records in a public flag that init ran. The flag is never checked
 * here, so repeated calls initialize again.
 */
package com.obvadex.ad.util;

import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;

public final class KsInitializer {
    public boolean initialized = false;

    static class LoadPangleInstance {
        private static final KsInitializer INSTANCE = new KsInitializer();

        private LoadPangleInstance() {

        }
    }

    public static KsInitializer getInstance() {
        return LoadPangleInstance.INSTANCE;
    }

    private KsInitializer() {

    }

    public final void init(Context context, String appId) {
        KsAdSDK.init(context, new SdkConfig.Builder().appId(appId).showNotification(true).debug(true).build());
        initialized = true;
    }

}

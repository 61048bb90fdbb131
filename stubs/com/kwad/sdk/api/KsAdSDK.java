/* Stand-in for the Kuaishou ad SDK (not served): the members the app calls; loading answers through the SDK's own callbacks. */
package com.kwad.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import java.util.List;
import java.util.Map;

public class KsAdSDK {
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }
    public static void init(Context a0, Object a1) { }
    public static Object init(Activity a0, Object a1) { return null; }
}

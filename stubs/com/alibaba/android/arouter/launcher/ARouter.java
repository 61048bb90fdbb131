/*
 * Stand-in for the ARouter library (its served build finds routes by scanning dex files, which
 * don't exist here). init() loads the app's route table, the class
 * com.alibaba.android.arouter.routes.ARouter$$Root$$app that the library's annotation processor
 * would write.
 */
package com.alibaba.android.arouter.launcher;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.HashMap;
import java.util.Map;

public final class ARouter {
    public static final String TAG = "ARouter";
    private static final ARouter INSTANCE = new ARouter();
    private final Map<String, Class<?>> routes = new HashMap<>();
    private final Map<Class<?>, IProvider> providers = new HashMap<>();
    private Context context;
    private static boolean debug;

    private ARouter() {
    }

    public static ARouter getInstance() {
        return INSTANCE;
    }

    /** Starts the router for this application: its route table, and no provider made yet. */
    public static synchronized void init(Application application) {
        INSTANCE.context = application;
        INSTANCE.routes.clear();
        INSTANCE.providers.clear();
        try {
            IRouteRoot root = (IRouteRoot) Class.forName("com.alibaba.android.arouter.routes.ARouter$$Root$$app")
                    .getDeclaredConstructor().newInstance();
            root.loadInto(INSTANCE.routes);
        } catch (ReflectiveOperationException e) {
            Log.w(TAG, "no route table: " + e);
        }
        if (debug) {
            Log.d(TAG, "routes " + INSTANCE.routes.keySet());
        }
    }

    public static void openLog() {
        debug = true;
    }

    public static void openDebug() {
        debug = true;
    }

    public Postcard build(String path) {
        return new Postcard(path);
    }

    public synchronized Class<?> target(String path) {
        return routes.get(path);
    }

    public Context context() {
        return context;
    }

    public synchronized IProvider provider(Class<?> type) throws ReflectiveOperationException {
        IProvider provider = providers.get(type);
        if (provider == null) {
            provider = (IProvider) type.getDeclaredConstructor().newInstance();
            provider.init(context);
            providers.put(type, provider);
        }
        return provider;
    }
}

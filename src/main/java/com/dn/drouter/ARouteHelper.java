/*
 * Two static maps hold the shared state, bound objects by name and annotated methods by route
 * name; bind fills both and unBind prunes both under the class lock. Lookups copy the target out
 * under that lock and then call it by reflection outside it, so an object must be bound before
 * invoke or build(...).invoke can reach it. Path routes keep no state here; each call asks ARouter
 * anew.
 */
package com.dn.drouter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dn.drouter.annotation.DNMethodRoute;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * How modules reach each other: page and service routes by path (through ARouter), methods of
 * objects bound by name (invoke), and @DNMethodRoute methods of bound objects (build). A name or
 * path that nothing answers goes nowhere and returns null.
 */
public final class ARouteHelper {
    private static final String TAG = "ARouteHelper";
    /**
     * Binding a name again replaces the earlier object.
     */
    private static final Map<String, Object> BOUND = new HashMap<>();
    /**
     * Route name to {object, Method}; when two bound objects declare one route name, the one bound
     * last wins.
     */
    private static final Map<String, Object[]> METHOD_ROUTES = new HashMap<>();

    private ARouteHelper() {
    }

    public static void bind(Object obj) {
        bind(obj.getClass().getName(), obj);
    }

    public static synchronized void bind(String name, Object obj) {
        BOUND.put(name, obj);
        // getMethods yields public methods only, inherited ones included, so a non-public
        // annotated method is not routed.
        for (Method method : obj.getClass().getMethods()) {
            DNMethodRoute route = method.getAnnotation(DNMethodRoute.class);
            if (route != null) {
                METHOD_ROUTES.put(route.value(), new Object[]{obj, method});
            }
        }
    }

    public static void unBind(Object obj) {
        // A String is taken as the bound name itself, so WifiRedPacketActivity's unBind(className)
        // removes what its bind(className, viewModel) stored.
        unBind(obj instanceof String ? (String) obj : obj.getClass().getName());
    }

    private static synchronized void unBind(String name) {
        Object obj = BOUND.remove(name);
        if (obj != null) {
            // Routes are matched to the removed instance by identity; removing a name that was
            // never bound changes nothing.
            METHOD_ROUTES.values().removeIf(route -> route[0] == obj);
        }
    }

    /**
     * Creates the provider at path and binds its method routes.
     */
    public static void bindRouteProvider(String path) {
        // ARouter returns the provider instance for a service path, or null when the path has no
        // target, and then nothing is bound.
        Object provider = ARouter.getInstance().build(path).navigation();
        if (provider != null) {
            bind(provider);
        }
    }

    public static void routeSkip(String path) {
        routeSkip(path, null);
    }

    public static void routeSkip(String path, Bundle bundle) {
        ARouter.getInstance().build(path).with(bundle).navigation();
    }

    public static void routeSkipForResult(Context context, String path, Bundle bundle, int requestCode) {
        ARouter.getInstance().build(path).with(bundle)
                .navigation(context instanceof Activity ? context : null, requestCode);
    }

    public static void routeAccessService(String path, String method) {
        routeAccessServiceForResult(path, method);
    }

    public static Object routeAccessServiceForResult(String path, String method, Object... args) {
        Object service = ARouter.getInstance().build(path).navigation();
        // An unknown path gives null without any method lookup.
        return service == null ? null : call(service, method, args);
    }

    /**
     * Calls the method on the object bound under className.
     */
    public static Object invoke(String className, String method, Object... args) {
        Object target;
        synchronized (ARouteHelper.class) {
            target = BOUND.get(className);
        }
        if (target == null) {
            Log.w(TAG, "nothing bound as " + className);
            return null;
        }
        return call(target, method, args);
    }

    public static MethodRoute build(String route) {
        return new MethodRoute(route);
    }

    /** A @DNMethodRoute method, reached by its name. */
    public static final class MethodRoute {
        private final String route;

        MethodRoute(String route) {
            this.route = route;
        }

        public Object invoke(Object... args) {
            Object[] target;
            synchronized (ARouteHelper.class) {
                target = METHOD_ROUTES.get(route);
            }
            if (target == null) {
                Log.w(TAG, "no method route " + route);
                return null;
            }
            return invokeMethod(target[0], (Method) target[1], args);
        }
    }

    private static Object call(Object target, String name, Object[] args) {
        // A null varargs array, as from invoke(name, method, (Object[]) null), counts as no
        // arguments.
        Object[] actual = args == null ? new Object[0] : args;
        for (Method method : target.getClass().getMethods()) {
            // Matches on name and argument count only, taking the first hit in getMethods order:
            // invoke("X", "show", 5) calls a public one-argument show, and a wrong argument type
            // fails inside Method.invoke.
            if (method.getName().equals(name) && method.getParameterTypes().length == actual.length) {
                return invokeMethod(target, method, actual);
            }
        }
        Log.w(TAG, target.getClass().getName() + " has no method " + name + "/" + actual.length);
        // A void method also returns null, so only the log tells a miss apart.
        return null;
    }

    private static Object invokeMethod(Object target, Method method, Object[] args) {
        try {
            return method.invoke(target, args == null ? new Object[0] : args);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            // A RuntimeException from the target reaches the caller unchanged; checked exceptions
            // and Errors arrive wrapped in IllegalStateException.
            throw cause instanceof RuntimeException ? (RuntimeException) cause : new IllegalStateException(cause);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}

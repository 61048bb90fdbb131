/*
 * Shares one Gson with default settings across the app; Gson instances are thread-safe, so these
 * helpers may be called from any thread.
 */
package com.obvadex.base.gson;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * The app's one Gson instance.
 */
public final class GsonProvider {
    private static final Gson GSON = new Gson();

    private GsonProvider() {
    }

    public static Gson getGson() {
        return GSON;
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    /**
     * Use this overload with a TypeToken's type to read generic collections, which the Class
     * overload cannot express.
     */
    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}

/*
 * Each lookup passes a name and a resource type to getIdentifier within the context's own package;
 * a name that does not exist gives 0.
 */
package com.obvadex.ad.util;

import android.content.Context;

/**
 * Resource ids looked up by name, for the ad views that name their layouts.
 */
public class ResUtil {
    private static int id(String name, String type, Context context) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getLayoutId(String name, Context context) {
        return id(name, "layout", context);
    }

    public static int getViewId(String name, Context context) {
        return id(name, "id", context);
    }

    public static int getDrawableId(String name, Context context) {
        return id(name, "drawable", context);
    }

    /**
     * Searches only the color type.
     */
    public static int getResourceId(String name, Context context) {
        return id(name, "color", context);
    }
}

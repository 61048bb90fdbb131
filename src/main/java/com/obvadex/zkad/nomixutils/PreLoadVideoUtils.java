package com.obvadex.zkad.nomixutils;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Preloading of the own network's videos: the own creatives are drawn, not downloaded, so there
 * is nothing to fetch ahead.
 */
public class PreLoadVideoUtils {
    public static Map<String, Object> getNewParams(Context context, int width, int height, String positionId) {
        Map<String, Object> params = new HashMap<>();
        params.put("width", width);
        params.put("height", height);
        params.put("positionId", positionId);
        return params;
    }

    public static void proLoadVideo(Context context, Map<String, Object> params) {
    }
}

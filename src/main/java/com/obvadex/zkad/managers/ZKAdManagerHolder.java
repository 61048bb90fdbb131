/*
 * Keeps one shared holder, reached through get, that builds a new ZKAdNative on every
 * createZKAdNative call.
 */
package com.obvadex.zkad.managers;

/**
 * Entry to the own ad network.
 */
public class ZKAdManagerHolder {
    private static final ZKAdManagerHolder INSTANCE = new ZKAdManagerHolder();

    public static ZKAdManagerHolder get() {
        return INSTANCE;
    }

    public ZKAdNative createZKAdNative() {
        return new ZKAdNative();
    }
}

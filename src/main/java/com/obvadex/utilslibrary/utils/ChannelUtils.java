package com.obvadex.utilslibrary.utils;

/**
 * The channel the app was shipped through.
 */
public final class ChannelUtils {
    private ChannelUtils() {
    }

    public static String getChannel() {
        return DeviceUtils.getChannel();
    }
}

package com.obvadex.integral.data.config;

/**
 * Settings of the install tasks: whether the gift dialog opens by itself after a level.
 */
public final class IntegralConfigManager {
    private static final IntegralConfigManager INSTANCE = new IntegralConfigManager();

    public boolean autoShowIntegral = true;

    private IntegralConfigManager() {
    }

    public static IntegralConfigManager getInstance() {
        return INSTANCE;
    }
}

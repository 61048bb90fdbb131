package com.obvadex.utilslibrary.utils;

import android.text.TextUtils;

import java.util.UUID;

/**
 * An id for this install: the device id where there is one, else a random one kept in the store.
 */
public final class UniqueIdUtils {
    private UniqueIdUtils() {
    }

    public static String getUniqueId() {
        String id = MmkvUtils.getString("unique_id", "");
        if (TextUtils.isEmpty(id)) {
            id = DeviceUtils.getAndroidId();
            if (TextUtils.isEmpty(id)) {
                id = UUID.randomUUID().toString().replace("-", "");
            }
            MmkvUtils.put("unique_id", id);
        }
        return id;
    }
}

/*
 * Wraps one static MMKV instance that all methods share. ensureStore opens it lazily as the
 * multi-process store "xzjm_sp" on first use, unless openStoreWithLegacyImport has already set it
 * to a different id. MMKV.initialize runs at most once, guarded by the initialized flag. put
 * dispatches on the value's runtime type and swallows every Throwable. The getters return their
 * default on a missing key, and their default or last value on a ClassCastException.
 */
package com.obvadex.utilslibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.obvadex.utilslibrary.base.AppContext;
import com.tencent.mmkv.MMKV;

/**
 * 基于MMKV的键值存储工具类
 *
 */
public final class MmkvUtils {
    private static MMKV store = null;
    /**
     * Both open paths go through initMmkv, so whichever runs first performs the one-time
     * initialization.
     */
    private static boolean initialized = false;

    private static void initMmkv(Context context) {
        if (!initialized) {
            MMKV.initialize(context);
            initialized = true;
        }
    }

    public static void openStoreWithLegacyImport(String storeName, Context context) {
        initMmkv(context);
        // This replaces any store opened earlier, and later ensureStore calls keep it because
        // store is no longer null.
        store = MMKV.mmkvWithID(storeName, MMKV.MULTI_PROCESS_MODE);
        SharedPreferences sp = context.getSharedPreferences("walk_sp", Context.MODE_PRIVATE);
        if (sp != null) {
            // Copies every entry from "walk_sp" and then clears it, so a second call imports
            // nothing. apply() commits the clear asynchronously.
            store.importFromSharedPreferences(sp);
            sp.edit().clear().apply();
        }
    }

    /**
     * 存储
     *
     * @param key   key
     * @param value 值
     */
    public static void put(String key, Object value) {
        ensureStore();
        try {
            // The runtime type picks the encode overload. Any other type, such as a StringBuilder,
            // is stored as its toString() text and must be read back with getString.
            if (value instanceof String) {
                store.encode(key, (String) value);
            } else if (value instanceof Integer) {
                store.encode(key, (Integer) value);
            } else if (value instanceof Boolean) {
                store.encode(key, (Boolean) value);
            } else if (value instanceof Float) {
                store.encode(key, (Float) value);
            } else if (value instanceof Long) {
                store.encode(key, (Long) value);
            } else if (value instanceof Double) {
                store.encode(key, (Double) value);
            } else if (value instanceof byte[]) {
                store.encode(key, (byte[]) value);
            } else if (value == null) {
                // A null value clears the key, so no earlier value is left under it.
                store.removeValueForKey(key);
            } else {
                store.encode(key, value.toString());
            }
        } catch (Throwable e) {
            // Failures are silent, and the stack trace is printed only when logging is enabled.
            if (Logger.debugEnabled) {
                e.printStackTrace();
            }
        }
    }

    public static long getLong(String key) {
        ensureStore();
        long response = 0;
        try {
            // A missing key yields 0, so callers can't tell a missing key from a stored 0.
            response = store.decodeLong(key, 0L);
        } catch (ClassCastException cce) {
            // ignore exceptions
        }
        return response;
    }

    public static String getString(String key, String defVaule) {
        ensureStore();
        String response = defVaule;
        try {
            // A missing key returns defVaule, which may be null.
            response = store.decodeString(key, defVaule);
        } catch (ClassCastException cce) {
            // ignore exceptions
        }
        return response;
    }

    public static int getInt(String key) {
        ensureStore();
        int response = 0;
        try {
            // As with getLong, a missing key and a stored 0 look the same.
            response = store.decodeInt(key, 0);
        } catch (ClassCastException cce) {
            // ignore exceptions
        }
        return response;
    }

    public static boolean getBoolean(String key, boolean defValue) {
        ensureStore();
        boolean response = defValue;
        try {
            response = store.decodeBool(key, defValue);
        } catch (ClassCastException cce) {
            // ignore exceptions
        }
        return response;
    }

    public static void remove(String key) {
        ensureStore();
        try {
            store.removeValueForKey(key);
        } catch (ClassCastException cce) {
            // ignore exceptions
        }
    }


    private static void ensureStore() {
        if (store == null) {
            // The store name is fixed here, so lazy access always opens "xzjm_sp".
            initStore(AppContext.getContext(), "xzjm_sp");
        }
    }

    private static void initStore(Context context, String name) {
        initMmkv(context);
        // An empty name selects MMKV's default instance, which the fixed name passed by
        // ensureStore never triggers.
        if (TextUtils.isEmpty(name)) {
            store = MMKV.defaultMMKV();
        } else {
            store = MMKV.mmkvWithID(name, MMKV.MULTI_PROCESS_MODE);
        }
    }

}

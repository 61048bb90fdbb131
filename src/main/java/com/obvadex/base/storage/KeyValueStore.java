/*
 * Wraps one process-wide default MMKV instance, opened when SingletonHolder first loads. Callers
 * use the public mmkv field directly.
 */
package com.obvadex.base.storage;

import com.tencent.mmkv.MMKV;

public final class KeyValueStore {

    public MMKV mmkv;

    private KeyValueStore() {
        // MMKV must already be initialized when the holder first loads.
        mmkv = MMKV.defaultMMKV();
    }

    public static final class SingletonHolder {
        private static final KeyValueStore INSTANCE = new KeyValueStore();

        public static KeyValueStore getInstance() {
            return INSTANCE;
        }
    }
}

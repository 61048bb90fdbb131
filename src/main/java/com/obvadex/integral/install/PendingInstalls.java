/*
 * Shared registry for app installs. It keeps install listeners and in-progress downloads keyed by
 * download url, and finished apk paths keyed by package. For downloading entries only whether the
 * key is present is checked.
 */
package com.obvadex.integral.install;

import com.obvadex.integral.listener.InstallListener;

import java.util.HashMap;

/**
 * 在等待安装的应用
 */
public final class PendingInstalls {

    public static final class InstanceHolder {
        private static final PendingInstalls instance = new PendingInstalls();

        public static PendingInstalls getInstance() {
            return instance;
        }
    }

    public HashMap<String, InstallListener> listeners = new HashMap<>();

    public HashMap<String, String> apkPaths = new HashMap<>();

    public final InstallListener removeListener(String downloadUrl) {
        // Returns the removed listener, or null when none was registered for that url.
        return listeners.remove(downloadUrl);
    }

    HashMap<String, Integer> downloading = new HashMap<>();
    public final boolean isDownloading(String downloadUrl) {
        return downloading.containsKey(downloadUrl);
    }
    public final void removeDownloading(String downloadUrl) {
        downloading.remove(downloadUrl);
    }
}

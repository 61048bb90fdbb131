package com.obvadex.common.download;

/**
 * Progress and result of a download; called on the main thread.
 */
public interface DownloadListener {
    void updateProgress(int progress);

    void downloadComplete(String pkg, String filePath);

    void downloadError(String msg);
}

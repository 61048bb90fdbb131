/*
 * Each instance runs one download: start spawns a thread that streams the body into a side file
 * and renames it onto the target only after the last byte, so DownloadHelper.isDownloadComplete
 * never sees a half-written file. When immInstall is set, the same main-thread post that reports
 * downloadComplete then launches the installer.
 */
package com.obvadex.common.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads one URL to its file (DownloadHelper.fileFor) on a background thread, writing to a
 * ".part" file first; reports progress in whole percent and the result on the main thread.
 */
public class DownloadManager {
    /**
     * One client shared by all instances, so OkHttp's connection pool and threads are reused
     * across downloads.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final Context context;
    private final String pkg;
    private final String url;
    private final DownloadListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * Set it before start; it is read only inside the completion post on the main thread.
     */
    private boolean immInstall;

    public DownloadManager(Context context, String pkg, String url, DownloadListener listener) {
        // Keeps the application context when there is one, so the download thread holds no
        // activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.pkg = pkg;
        this.url = url;
        this.listener = listener;
    }

    /**
     * Whether the finished APK is handed to the installer at once.
     */
    public void setImmInstall(boolean immInstall) {
        this.immInstall = immInstall;
    }

    public void start() {
        new Thread(this::download, "download").start();
    }

    private void download() {
        File target = DownloadHelper.fileFor(url);
        File part = new File(target.getPath() + ".part");
        // Creates the download folder on first use; mkdirs just returns false when it already
        // exists.
        target.getParentFile().mkdirs();
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            // A non-2xx status or a missing body goes to the catch below, so a 404 reaches
            // downloadError as "HTTP 404".
            if (!response.isSuccessful() || body == null) {
                throw new java.io.IOException("HTTP " + response.code());
            }
            long total = body.contentLength();
            long done = 0;
            int lastPercent = -1;
            byte[] buffer = new byte[8192];
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    // Whole percent from bytes so far: 1000 of 4000 bytes gives 25. When
                    // contentLength is -1 (unknown) it stays 0.
                    int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    // Posts only on a change, so a known length gives at most one post per percent
                    // instead of one per 8 KB buffer.
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        main.post(() -> listener.updateProgress(percent));
                    }
                }
            }
            if (!part.renameTo(target)) {
                throw new java.io.IOException("cannot move " + part);
            }
            String path = target.getAbsolutePath();
            main.post(() -> {
                listener.downloadComplete(pkg, path);
                if (immInstall) {
                    DownloadHelper.installApp(context, path);
                }
            });
        } catch (Exception e) {
            // Removes the partial file after any failure, including a failed rename.
            // String.valueOf turns a null message into "null".
            part.delete();
            String msg = String.valueOf(e.getMessage());
            main.post(() -> listener.downloadError(msg));
        }
    }
}

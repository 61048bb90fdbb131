package com.obvadex.common.download;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.obvadex.utilslibrary.base.AppContext;

import java.io.File;

/**
 * Where downloads go (one file per URL under files/download) and installing a finished APK.
 */
public final class DownloadHelper {
    private DownloadHelper() {
    }

    static File fileFor(String url) {
        File dir = new File(AppContext.getContext().getFilesDir(), "download");
        return new File(dir, Integer.toHexString(url.hashCode()) + ".apk");
    }

    /**
     * A download is complete once its file has been moved into place.
     */
    public static boolean isDownloadComplete(String url) {
        return !TextUtils.isEmpty(url) && fileFor(url).isFile();
    }

    public static String getDownloadCompletePath(String url) {
        return isDownloadComplete(url) ? fileFor(url).getAbsolutePath() : null;
    }

    public static void installApp(Context context, String apkPath) {
        if (TextUtils.isEmpty(apkPath) || !new File(apkPath).isFile()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // From Android 7 a file URI may not leave the app, so the installer gets a content URI
        // that it may read.
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(apkPath))
                : Uri.fromFile(new File(apkPath));
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}

package com.obvadex.utilslibrary.utils;

import java.io.File;

public final class FileUtils {
    private FileUtils() {
    }

    /**
     * Bytes in a folder and all below it; 0 for a missing folder.
     */
    public static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }
}

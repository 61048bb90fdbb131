package com.obvadex.ad.util;

import android.text.TextUtils;

import com.obvadex.b.global.DnGlobal;
import com.obvadex.mediation.config.AppListManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Appends trace lines to MethodCallStep.txt under the extraInfo directory. logEvent and
 * writeTimestampedLog do nothing unless openWindow is 1, and they write on the thread pool.
 */
public class LogFileWriter {


    public static void logEvent(final String action, final String uuid, final String sceneId, final String adId, final String materialUrl) {
        if (DnGlobal.getInstance().openWindow == 1) {
            ThreadPoolManager.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        String uuidTemp = uuid;
                        // Keeps only the last 4 characters. A uuid of 4 characters or fewer
                        // becomes empty, and null or empty is left as is. Example: "abcdef12"
                        // becomes "ef12".
                        if (!TextUtils.isEmpty(uuidTemp)) {
                            if (uuidTemp.length() > 4) {
                                uuidTemp = uuidTemp.substring(uuidTemp.length() - 4);
                            } else {
                                uuidTemp = "";
                            }
                        }
                        // Produces "action(uuid)_sceneId_adId_materialUrl", then a newline and the
                        // epoch milliseconds.
                        String content = action + "(" + uuidTemp + ")" + "_" + sceneId + "_" + adId + "_" + materialUrl + "\n" + System.currentTimeMillis();
                        appendToFile(content);
                    } catch (Throwable e) {

                    }
                }
            });
        }
    }

    public static void writeTimestampedLog(final String content) {
        if (DnGlobal.getInstance().openWindow == 1) {
            ThreadPoolManager.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        String logContent = content + "_" + System.currentTimeMillis();
                        appendToFile(logContent);
                    } catch (Throwable e) {
                        Logger.logWarning("open window an exception occured while writing log file");
                    }
                }
            });
        }
    }

    /**
     * 将内容追加到 MethodCallStep.txt
     * content 要写入文件的内容
     */
    public static void appendToFile(String content) {
        FileOutputStream mFileOutputStream = null;
        try {
            StringBuffer sb = new StringBuffer();
            // Each entry ends with two newlines, so entries in the file are separated by a blank
            // line.
            String msg = content + "\n";
            sb.append(msg + "\n");
            File file = new File(AppListManager.getInstance().extraInfo + File.separator + "MethodCallStep.txt");
            // On the first write, the parent directories and the file are created.
            if (!file.exists()) {
                File dir = new File(file.getParent());
                dir.mkdirs();
                file.createNewFile();
            }
            // Opened in append mode, so earlier entries are kept.
            mFileOutputStream = new FileOutputStream(file, true);
            mFileOutputStream.write(sb.toString().getBytes());
        } catch (Throwable e) {
        } finally {
            if (mFileOutputStream != null) {
                try {
                    mFileOutputStream.close();
                    mFileOutputStream.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns "" when the file is missing or unreadable, or when reading fails.
     */
    public static String readLogFile() {
        FileInputStream mFileInputStream = null;
        try {
            File file = new File(AppListManager.getInstance().extraInfo + "/MethodCallStep.txt");
            if (file.exists() && file.canRead()) {
                Logger.logDebugWithFlag(true, "content file exist");
                mFileInputStream = new FileInputStream(file);
                byte[] buffer = new byte[1024];
                int len = 0;
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                while ((len = mFileInputStream.read(buffer)) != -1) {
                    bytes.write(buffer, 0, len);
                }
                String content = bytes.toString();
                Logger.logDebugWithFlag(true, "content:" + content);
                return content;
            } else {
                Logger.logDebugWithFlag(true, "content file not exist");
                return "";
            }
        } catch (Throwable e) {
        } finally {
            if (mFileInputStream != null) {
                try {
                    mFileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return "";
    }
    public static void logMessage(String a0) { }
    public static void write(String a0) { }
}

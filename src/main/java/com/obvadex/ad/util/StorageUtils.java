/*
 * Gathers file and cache helpers for the ad layer: deleting files and directory trees, expiring
 * the obvaDex cache folder, reading and writing small text files, and resolving a device UUID from
 * external storage or the AdDataStore preferences. getUuid reads UUID.txt under .DNUUID first.
 * When that file is empty, it takes the stored MyUUID value and writes it back to the file, so
 * both sources agree. Cache deletion and device-info caching run on ThreadPoolManager, so those
 * methods return at once and finish later. Most methods catch Throwable and return an empty string
 * or false instead of throwing.
 */
package com.obvadex.ad.util;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.obvadex.mediation.config.AppListManager;
import com.obvadex.b.global.DnGlobal;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.ad.util.AdDataStore;
import com.obvadex.b.utils.PermissionUtils;
import com.obvadex.zkad.nomixutils.PreLoadVideoUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Random;

public class StorageUtils {
    /**
     * 删除文件或文件夹
     */
    public static boolean deletePath(String path) {
        // Returns false for a missing path. Otherwise it dispatches to single-file or recursive
        // directory deletion and returns that result.
        File file = new File(path);
        if (!file.exists()) {
            Logger.logDebugWithFlag(true, "删除文件失败:" + path + "不存在！");
            return false;
        }
        if (file.isFile()) {
            return deleteSingleFile(path);
        } else {
            return deleteDirectory(path);
        }
    }

    /**
     * 缓存文件过期时异步删除
     */
    public static void deleteCacheIfExpired(final Context context) {
        try {
            // The first call only records the current time in fileTime and deletes nothing. Expiry
            // is measured from that stored moment.
            String fileTime = (String) AdDataStore.get(context, "fileTime", "");
            if (TextUtils.isEmpty(fileTime)) {
                AdDataStore.put(context, "fileTime", "" + System.currentTimeMillis());
                return;
            }
            // A non-numeric stored value makes parseLong throw, and the outer catch only logs a
            // warning.
            long timeDifference = System.currentTimeMillis() - Long.parseLong(fileTime);
            // Milliseconds are divided by 1000, so deleteCacheTime is compared in whole seconds.
            // For example, 3,601,000 ms elapsed gives 3601, which exceeds a limit of 3600 and
            // triggers deletion.
            if (timeDifference / 1000 > DnGlobal.getInstance().deleteCacheTime) {
                ThreadPoolManager.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The timestamp is reset before deleting, so the next expiry window
                            // starts now even if the deletion fails part way.
                            AdDataStore.put(context, "fileTime", "" + System.currentTimeMillis());
                            deletePath(getCacheDirPath(context) + File.separator + "obvaDex");
                        } catch (Throwable e1) {
                            e1.printStackTrace();
                        }
                    }
                });

            }
        } catch (Throwable e) {
            Logger.logWarning("init delete try catch exception:" + e.getMessage());
        }
    }

    public static String getCacheDirPath(Context context) {
        // External cache is used when storage is mounted or built-in and the external cache dir is
        // available; otherwise internal cache.
        if ((Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) && context.getExternalCacheDir() != null) {
            return context.getExternalCacheDir().getPath();
        } else {
            return context.getCacheDir().getPath();
        }
    }

    public static void deleteCacheFileAsync(final Context context) {
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                Logger.logDebugWithFlag(true, "long click delete cache file");
                try {
                    // Only this one file is removed; the rest of the obvaDex directory stays.
                    deletePath(getCacheDirPath(context) + File.separator + "obvaDex/MethodCallStep.txt");
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Writes content only when the directory had to be created or the existing file reads as
     * empty. A file that already holds text is left untouched, so the first value written stays.
     * Errors are logged, and the stream is closed in finally.
     */
    public static void writeStringToFile(String dirPath, String fileName, String content) {
        FileOutputStream fos = null;
        try {
            StringBuffer sb = new StringBuffer();
            sb.append(content);
            File dir = new File(dirPath);
            if (!dir.exists()) {
                dir.mkdirs();
                fos = new FileOutputStream(dirPath + "/" + fileName);
                // getBytes uses the platform default charset, the same one readFile uses when
                // decoding.
                fos.write(sb.toString().getBytes());
            } else {
                String localUuid = readFile(dirPath, fileName);
                if (TextUtils.isEmpty(localUuid)) {
                    fos = new FileOutputStream(dirPath + "/" + fileName);
                    fos.write(sb.toString().getBytes());
                }
            }

        } catch (Throwable e) {
            Logger.logWarning("an warn occured while writing file...");
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 从文件中读取数据
     */
    public static String readFile(String path, String fileName) {
        String content = "";
        FileInputStream fis = null;
        try {
            File file = new File(path + "/" + fileName);
            // A missing or unreadable file, or any read error, yields an empty string.
            if (file.exists() && file.canRead()) {
                fis = new FileInputStream(path + "/" + fileName);
                int len = 0;
                byte[] buffer = new byte[1024];
                while ((len = fis.read(buffer)) != -1) {
                    content = new String(buffer, 0, len);
                }
                return content;
            } else {
                Logger.logDebugWithFlag(true, "content file not exist");
            }
        } catch (Throwable e) {
            Logger.logWarning("an warn occured while read file...");
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return "";
    }


    /**
     * Never generates a UUID. It returns the file value or the stored value, or an empty string
     * when neither exists or an error occurs, so callers must handle the empty case.
     */
    public static String getUuid(Context context) {
        try {
            // Above API level 26 the storage permission is checked before touching external
            // storage. At or below that level, only the mount state and non-removable storage are
            // checked.
            if (Build.VERSION.SDK_INT > 26) {//安卓8.0以上
                if (PermissionUtils.isHaveStorePermission(context) && Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) && !Environment.isExternalStorageRemovable()) {
                    //SD卡可用
                    String Path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + ".DNUUID";
                    Logger.logDebugWithFlag(true, "6.0以上SD卡中path路径：" + Path);
                    //首先尝试从SD卡中掏出UUID
                    String resultUuid = readFile(Path, "UUID.txt");
                    if (!TextUtils.isEmpty(resultUuid)) {
                        return resultUuid;
                    } else {
                        String uuid = (String) AdDataStore.get(context, "MyUUID", "");
                        if (!TextUtils.isEmpty(uuid)) {
                            // Back-fills the file so later reads find the value there.
                            // writeStringToFile will not replace a non-empty file.
                            writeStringToFile(Path, "UUID.txt", uuid);
                            return uuid;
                        }
                    }
                } else {
                    // Without usable external storage, only the AdDataStore value is consulted.
                    String uuid = (String) AdDataStore.get(context, "MyUUID", "");
                    if (!TextUtils.isEmpty(uuid)) {
                        return uuid;
                    }
                }
            } else {
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) && !Environment.isExternalStorageRemovable()) {
                    String Path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + ".DNUUID";
                    Logger.logDebugWithFlag(true, "SD卡path值：" + Path);
                    //首先尝试从SD卡中掏出UUID
                    String resultUuid = readFile(Path, "UUID.txt");
                    if (!TextUtils.isEmpty(resultUuid)) {
                        return resultUuid;
                    } else {
                        String uuid = (String) AdDataStore.get(context, "MyUUID", "");
                        if (!TextUtils.isEmpty(uuid)) {
                            writeStringToFile(Path, "UUID.txt", uuid);
                            return uuid;
                        }
                    }
                } else {
                    Logger.logDebugWithFlag(true, "App 6.0以下没有SD卡！");
                    String uuid = (String) AdDataStore.get(context, "MyUUID", "");
                    if (!TextUtils.isEmpty(uuid)) {
                        return uuid;
                    }
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return "";
    }


    /**
     * 异步缓存设备相关信息
     */
    public static void cacheDeviceIds(final Context context) {

        // Values are written to AppListManager on a background thread. Code that reads
        // adFormatCode or networkType right after this call may still see earlier values.
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    AppListManager.getInstance().adFormatCode = "" + DeviceInfo.getAdFormatCode(context);
                    AppListManager.getInstance().networkType = "" + DeviceInfo.getNetworkType(context);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 从sdCard 中获取uuid
     */
    public static String getUuidFromSdCard(Context context) {
        // Unlike getUuid, this read-only variant requires the storage permission on every API
        // level and has no AdDataStore fallback.
        if (PermissionUtils.isHaveStorePermission(context) && Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) && !Environment.isExternalStorageRemovable()) {
            try {
                String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + ".DNUUID";
                String uuid = readFile(path, "UUID.txt");
                if (!TextUtils.isEmpty(uuid)) {
                    Logger.logDebugWithFlag(true, "SD卡中有UUID的值：" + uuid);
                    return uuid;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            Logger.logDebug("APP 没有存储权限");
        }
        return "";
    }


    /**
     * 反转字符串
     */
    public static String reverseString(String sourceString) {
        StringBuilder stringBuilder = new StringBuilder().append(sourceString);
        stringBuilder = stringBuilder.reverse();
        return stringBuilder.toString();
    }

    /**
     * 删除单个文件
     */
    private static boolean deleteSingleFile(String path) {
        File file = new File(path);
        if (file.exists() && file.isFile()) {
            if (file.delete()) {
                Logger.logDebugWithFlag(true, "Copy_Delete.deleteSingleFile: 删除单个文件" + path + "成功！");
                return true;
            } else {
                Logger.logDebugWithFlag(true, "删除单个文件" + path + "失败！");
                return false;
            }
        } else {
            Logger.logDebugWithFlag(true, "删除单个文件失败：" + path + "不存在！");
            return false;
        }
    }

    /**
     * 删除文件夹
     */
    private static boolean deleteDirectory(String path) {
        // A trailing separator is added so the path is treated as a directory. A missing path or a
        // path that is not a directory returns false.
        if (!path.endsWith(File.separator)) {
            path = path + File.separator;
        }
        File dirFile = new File(path);
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            Logger.logDebugWithFlag(true, "删除目录失败：" + path + "不存在！");
            return false;
        }
        boolean flag = true;
        File[] files = dirFile.listFiles();
        // Children are deleted depth first, stopping at the first failure. Anything deleted before
        // that stays deleted, and the directory itself is kept.
        for (File file : files) {
            if (file.isFile()) {
                flag = deleteSingleFile(file.getAbsolutePath());
                if (!flag) {
                    break;
                }
            } else if (file.isDirectory()) {
                flag = deleteDirectory(file.getAbsolutePath());
                if (!flag) {
                    break;
                }
            }
        }
        if (!flag) {
            Logger.logDebugWithFlag(true, "删除目录失败！");
            return false;
        }
        // The directory is removed only after all its contents, since File.delete fails on a
        // non-empty directory.
        if (dirFile.delete()) {
            Logger.logDebugWithFlag(true, "Copy_Delete.deleteDirectory: 删除目录" + path + "成功！");
            return true;
        } else {
            Logger.logDebugWithFlag(true, "删除目录：" + path + "失败！");
            return false;
        }
    }

    /**
     * 读取文件全部内容为字符串
     */
    public static String readFileToString(File file) {
        String result = "";
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            StringBuilder sb = new StringBuilder("");
            byte[] buffer = new byte[1024];
            int len;
            // Chunks are appended in order, and result is assigned only after the whole read. An
            // error mid-read therefore returns an empty string.
            while ((len = fis.read(buffer)) > 0) {
                sb.append(new String(buffer, 0, len));
            }
            result = sb.toString();
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    public static String getStackTraceString(Throwable tr) {
        String exceptionCause = "";
        if (tr != null) {
            PrintWriter printWriter = null;
            try {
                // The message is stored first, so the message is returned if writing the trace
                // fails. A null tr returns an empty string.
                exceptionCause = tr.getMessage();
                StringWriter writer = new StringWriter();
                printWriter = new PrintWriter(writer);
                tr.printStackTrace(printWriter);
                printWriter.flush();
                exceptionCause = writer.toString();
            } catch (Throwable e) {
                e.printStackTrace();
                Logger.logWarning("UplaodErrorMsdUtils:" + e.getMessage());
            } finally {
                if (printWriter != null) {
                    printWriter.close();
                }
            }

        }
        return exceptionCause;
    }

    /**
     * 预加载视频
     */
    public static void preloadVideo(Context context, ObvaDexAD ad) {
        // Preloading runs only when getNetworkState returns 1; any other state returns without
        // doing anything.
        int type = DeviceInfo.getNetworkState(context);
        if (type != 1) {
            return;
        }
        int height = ad.getView().getMeasuredHeight();
        int wdith = ad.getView().getMeasuredWidth();
        // An unmeasured view reports 0, so the screen size is used instead. For example, a 0 x 0
        // view on a 1080 x 1920 screen preloads at width 1080 and height 1920.
        if (height == 0) {
            height = context.getResources().getDisplayMetrics().heightPixels;
        }
        if (wdith == 0) {
            wdith = context.getResources().getDisplayMetrics().widthPixels;
        }

        try {
            PreLoadVideoUtils.proLoadVideo(context, PreLoadVideoUtils.getNewParams(context, wdith, height, ad.getPositionid()));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 生成uuid
     */
    public static String generateUuid(Context context) {
        // Builds the ID from three parts. The first is the second half of a twice-encoded string
        // of random number, device ID and random number. The second is the reversed timestamp. The
        // third is the second half of an encoding that mixes the first part with the timestamp.
        Random random = new Random();
        long timeStamp = System.currentTimeMillis();
        String timeString = "" + timeStamp;
        // For example, a timestamp string "12345" becomes "54321". The reversed digits sit in the
        // middle of the result.
        String reverseTimeString = reverseString(timeString);//反转时间戳

        String uuidPart1 = random.nextInt(100000000) + DeviceInfo.getDeviceId(context);//随机数+设备标识
        String resultString = uuidPart1 + random.nextInt(100000000);//再拼一个随机数
        String resultMD5_1 = StringCodec.encode(resultString);
        String resultMD5_2 = StringCodec.encode(resultMD5_1);//编码两次
        // For an encoded string of length n, the suffix from index n/2 is kept. For example, 32
        // characters give the last 16, and an odd length such as 33 keeps the longer half of 17.
        resultMD5_1 = resultMD5_2.substring(resultMD5_2.length() / 2);//取后半段
        String resultMD5_3 = StringCodec.encode(StringCodec.encode(resultMD5_1) + timeString);//后半段编码后拼上时间戳再编码
        resultMD5_3 = resultMD5_3.substring(resultMD5_3.length() / 2);//再次取后半段

        return resultMD5_1 + reverseTimeString + resultMD5_3;
    }

}

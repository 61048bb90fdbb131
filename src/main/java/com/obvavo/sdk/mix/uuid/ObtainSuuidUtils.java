/*
 * Builds a per-install identifier and keeps it in two places: a UUID.txt file in a hidden
 * ".DNUUID" directory at the external storage root, and shared preferences under the keys
 * "SDCardSUUID" and "MyUUID". getSuuid is the entry point. It tries the "SDCardSUUID" preference
 * first, then resolveStoredUuid, which picks a storage branch from the app's target SDK, the
 * running OS level and the storage permission and mount state. Only when both come back empty does
 * it call getUuid to make a new id, which is written to the file when storage is usable or
 * otherwise cached as "MyUUID". The file is written only while it is missing or empty, so the
 * first id stored there stays. The class has no fields; all state lives in preferences and the
 * file.
 */
package com.obvavo.sdk.mix.uuid;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.obvavo.sdk.agent.ObvadexAgent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

public class ObtainSuuidUtils {
    private ObtainSuuidUtils() {
    }
    /**
     * Returns the single shared instance. The holder class is initialized on the first call, and
     * JVM class initialization runs that creation once, even with concurrent callers.
     */
    public static ObtainSuuidUtils getInstance() {
        return ObtainSuuidUtils.InstanceHolder.instance;
    }

    private static class InstanceHolder {
        private static final ObtainSuuidUtils instance = new ObtainSuuidUtils();
    }

    /**
     * Forwards the id cached under "MyUUID" to ObvadexAgent when it coexists with a file-backed id.
     */
    private void notifySuuidChange(Context context,String Suuid){
        ObvadexAgent.suuidChange(context, Suuid);
    }
    //生产 uuid
    public String getUuid(Context context) {
        // Each device value is read in its own try block, so one failing lookup leaves the others
        // usable. A failed lookup keeps its value at "", which leads to the random fallback below.
        String DevIdShortStr = "";
        String serial = "";
        String androidID = "";
        String uuid = "";

        try {
            DevIdShortStr = DeviceInfoUtils.getDevIdShort(context);
        } catch (Throwable e) {
        }
        try {
            // A null serial becomes "", so it fails the emptiness check.
            Object serialValue = DeviceInfoUtils.getSerial(context);
            serial = serialValue == null ? "" : "" + serialValue;
        } catch (Throwable e) {
        }
        try {
            androidID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            // A null ANDROID_ID becomes "", which counts as empty in the checks below.
            androidID = androidID == null ? "" : androidID;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            if (TextUtils.isEmpty(DevIdShortStr)) {
                DevIdShortStr = "";
            }
            if (TextUtils.isEmpty(serial)) {
                serial = "";
            }
            if (TextUtils.isEmpty(androidID)) {
                androidID = "";
            }
            // A random UUID is generated on every call, but it is only used when one of the three
            // device values is empty.
            uuid = UUID.randomUUID().toString();
            // A derived id needs all three inputs non-empty. Otherwise a random UUID is used, and
            // the "ObvaDex" prefix marks it as random rather than device-derived.
            if (!TextUtils.isEmpty(androidID) && !TextUtils.isEmpty(DevIdShortStr) && !TextUtils.isEmpty(serial)) {
                // The android id hash fills the high 64 bits. The low 64 bits put the DevIdShort
                // hash in the upper half and the serial hash in the lower half. For example,
                // hashes 1, 2 and 3 give most-significant bits 0x1 and least-significant bits
                // 0x0000000200000003, so the string is 00000000-0000-0001-0000-000200000003. The
                // same three inputs always give the same id, unlike the random fallback.
                uuid = new UUID((long) androidID.hashCode(), (long) DevIdShortStr.hashCode() << 32 | (long) serial.hashCode()).toString();
            } else {
                String devIDShort = "ObvaDex";
                uuid = devIDShort + uuid;
            }
            //判断SD卡是否存在根据SDK版本
            //区分11.0 及以上 和11.0以下
            if (context.getApplicationInfo().targetSdkVersion >= 30) {
                //app编译版本大于等于30
                if (Build.VERSION.SDK_INT >= 30) {
                    //手机系统Android 11 及以上
                    if (Environment.isExternalStorageManager() && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                        // This path is the same one resolveStoredUuid reads, so an id written here
                        // is found by later lookups. On this branch removability is not checked,
                        // only all-files access and the mount state.
                        String _dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + ".DNUUID";
                        //将uuid值放入下面的写文件中。
                        writeUuidFile(_dirPath, uuid);
                        // When the file holds an id, "MyUUID" is not written to preferences.
                        // Only the fallback path below caches the id there.
                        if (!TextUtils.isEmpty(readUuidFile(_dirPath))) {
                            return uuid;
                        }
                    }
                } else {
                    //任何手机版本包含（包含版本定制）小于Android 11
                    if (PermissionUtils.hasStoragePermission(context) && Environment.MEDIA_MOUNTED.equals(
                            Environment.getExternalStorageState()) && !Environment.isExternalStorageRemovable()) {
                        // Below Android 11 the file needs storage permission, mounted media and
                        // non-removable primary storage. If any check fails, control falls through
                        // to the "MyUUID" write at the end.
                        String _dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + ".DNUUID";
                        //将uuid值放入下面的写文件中。
                        writeUuidFile(_dirPath, uuid);
                        if (!TextUtils.isEmpty(readUuidFile(_dirPath))) {
                            return uuid;
                        }
                    }
                }
            } else {
                // Apps targeting below 30 take the same checks as the pre-Android 11 branch,
                // whatever OS version is running.
                if (PermissionUtils.hasStoragePermission(context) && Environment.MEDIA_MOUNTED.equals(
                        Environment.getExternalStorageState()) && !Environment.isExternalStorageRemovable()) {
                    String _dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + ".DNUUID";
                    //将uuid值放入下面的写文件中。
                    writeUuidFile(_dirPath, uuid);
                    if (!TextUtils.isEmpty(readUuidFile(_dirPath))) {
                        return uuid;
                    }
                }
            }
            // Reached when storage was unusable or the file still reads empty after writing. The
            // id then lives only in preferences, where resolveStoredUuid looks it up under
            // "MyUUID" on later calls.
            SpUtils.put(context, "MyUUID", uuid);
            return uuid;
        } catch (Throwable e) {
            // Any failure above yields a fresh random "ObvaDex" id that is neither written to the
            // file nor cached.
            uuid = "ObvaDex" + UUID.randomUUID().toString();
        }
        // Reached only from the catch block, since every path through the try returns on its own.
        return uuid;
    }

    public String readUuidFile(String dir_path) {
        // Reads dir_path + "/UUID.txt" and returns its text. It returns "" when the file is
        // missing, unreadable or a read throws, and callers treat "" as no stored id.
        FileInputStream fis = null;
        String content = "";
        try {
            String filePath = dir_path + "/UUID.txt";
            File file = new File(filePath);

            if (!file.exists() || !file.canRead()) {
                Log.d("DnObtainSuuidUtils", "content file not exist");
                return "";
            }

            fis = new FileInputStream(file);
            byte[] data = new byte[1024];
            // Each read replaces content with the bytes just read, decoded with the platform
            // default charset. Ids made by getUuid are at most 43 characters, well under the
            // 1024-byte buffer, so they come back whole from one read.
            for (int count; (count = fis.read(data)) != -1;) {
                content = new String(data, 0, count);
            }
        } catch (Throwable e) {
            Log.w("DnObtainSuuidUtils", "an warn occured while read file suuid...");

            content = "";
        } finally {
            // The stream is closed whether or not the read succeeded. A close failure is only
            // printed and doesn't change the returned content.
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
        return content;
    }
    //将uuid值写入到文件
    public void writeUuidFile(String dir_path, String str) {

        // Writes str to dir_path + "/UUID.txt" only when the directory is missing or the file
        // reads empty, so an id already stored there is not replaced. Errors are logged and
        // swallowed, so a caller that needs to know the outcome reads the file back, as getUuid
        // does.
        StringBuffer suuidInfo = new StringBuffer();
        suuidInfo.append(str);
        FileOutputStream fos = null;

        //创建文件夹
        try {
            File dir = new File(dir_path);
            String filePath = dir_path + "/UUID.txt";

            //1.判断文件夹是否存在（不存在就新建，存在就不管）
            if (!dir.exists()) {
                // mkdirs also creates missing parent directories. If the directory still can't be
                // made, the FileOutputStream constructor throws and the failure ends up in the
                // catch below.
                dir.mkdirs();

                fos = new FileOutputStream(filePath);
                fos.write(suuidInfo.toString().getBytes());
            } else {
                //2.如果文件夹存在，文件内容为空时才写入
                String content = readUuidFile(dir_path);
                if (TextUtils.isEmpty(content)) {
                    // Opening a FileOutputStream truncates any existing file before the bytes are
                    // written.
                    fos = new FileOutputStream(filePath);
                    fos.write(suuidInfo.toString().getBytes());
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            Log.w("DnObtainSuuidUtils", "an warn occured while writing file suuid...");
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
    //手机内存中获取UUID
    public String getSuuid(Context context) {
        // Lookup order is the "SDCardSUUID" preference, then resolveStoredUuid, then a new id from
        // getUuid. Each step runs only when the one before gave an empty string, so a cached value
        // skips all storage access.
        String str = "";
        str = (String) SpUtils.get(context, "SDCardSUUID", str);

        if (TextUtils.isEmpty(str)) {
            str = resolveStoredUuid(context);
            if (TextUtils.isEmpty(str)) {
                // The new id is not stored as "SDCardSUUID" here. getUuid itself writes the file
                // or "MyUUID", and the next call picks that up through resolveStoredUuid, which
                // caches a file hit into "SDCardSUUID".
                str = this.getUuid(context);
            }
        }
        Log.d("DnObtainSuuidUtils", "BISDK MyUUID values is :" + str);

        return str;
    }
    //根据不同的版本获取UUID
    public String resolveStoredUuid(Context context){
        // Returns a stored id, or "" when none is found, and never makes a new one. Each branch
        // with usable storage tries the "SDCardSUUID" preference, then the file (caching a hit as
        // "SDCardSUUID"), then "MyUUID", which it copies into the file. Branches without usable
        // storage consult only "MyUUID".
        String content = "";
        String ebpath = "";
        try {
            // Splits first on the app's targetSdkVersion and then on the running OS level.
            // isExternalStorageManager exists only from API 30, so it is called only when the OS
            // is at least 30.
            if (context.getApplicationInfo().targetSdkVersion >= 30) {
                //App 编译版本大于等于30
                Log.d("DnObtainSuuidUtils", "App 编译版本大于等于30");
                if (Build.VERSION.SDK_INT >= 30) {
                    //手机系统Android 11 以上，
                    // 判断：有sd卡，有没有内容，有直接读取；没有内容在查看缓存中内容，有内容直接写入
                    // 判断：没有sd卡，没有有没有缓存，如果有直接读取；如果没有重新生成
                    Log.d("DnObtainSuuidUtils", "手机系统Android 11");
                    // This branch gates the file on all-files access alone. Unlike the other
                    // branches, it doesn't test the mount state or removability before reading.
                    if (Environment.isExternalStorageManager()) {
                        Log.d("DnObtainSuuidUtils", "手机系统Android 11 按照新方法申请了存储权限！");
                        ebpath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + ".DNUUID";
                        // A cached "SDCardSUUID" value wins over the file, so the file is only
                        // read until its content has once been cached.
                        content = (String) SpUtils.get(context, "SDCardSUUID", content);
                        if (TextUtils.isEmpty(content)) {
                            content = readUuidFile(ebpath);
                            if (!TextUtils.isEmpty(content)) {
                                SpUtils.put(context, "SDCardSUUID", content);
                            }
                        }
                        if (TextUtils.isEmpty(content)) {
                            String buffCache = "";
                            buffCache = (String) SpUtils.get(context, "MyUUID", buffCache);
                            if (!TextUtils.isEmpty(buffCache)) {
                                Log.d("DnObtainSuuidUtils", "11.0以上缓存中有UUID的值：" + buffCache);
                                // The "MyUUID" value is copied into the file so later runs, and
                                // other lookups of the same path, find it there. The file is empty
                                // at this point, so writeUuidFile does write it.
                                writeUuidFile(ebpath, buffCache);
                                content = buffCache;
                                return content;
                            }
                        } else {
                            Log.d("DnObtainSuuidUtils", "11.0以上SD卡中有UUID的值：" + content);
                            String buffCache = "";
                            buffCache = (String) SpUtils.get(context, "MyUUID", buffCache);
                            if (!TextUtils.isEmpty(buffCache)){
                                // The value returned below is still the file-side id. The "MyUUID"
                                // value only goes to the agent.
                                notifySuuidChange(context,buffCache);
                            }

                            return content;
                        }
                    } else {
                        //没有sd卡
                        String buffCache = "";
                        // Without all-files access only the preference cache is consulted. The
                        // file is neither read nor written, and with no cached value the method
                        // ends with "".
                        buffCache = (String) SpUtils.get(context, "MyUUID", buffCache);
                        if (!TextUtils.isEmpty(buffCache)) {
                            Log.d("DnObtainSuuidUtils", "11.0以上没有SD卡缓存中有UUID的值：" + buffCache);
                            content = buffCache;
                            return content;
                        }
                    }

                } else {
                    //小于手机系统Android 11以下，包括版本定制
                    Log.d("DnObtainSuuidUtils", "手机系统小于Android 11");
                    // Above API level 23 the file is used only when storage permission is granted.
                    // At 23 and below only the mount state and removability are checked.
                    if (Build.VERSION.SDK_INT > 23) {
                        if (PermissionUtils.hasStoragePermission(context) && Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) && !Environment.isExternalStorageRemovable()) {
                            //6.0以上 包括版本定制
                            ebpath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + ".DNUUID";
                            content = (String) SpUtils.get(context, "SDCardSUUID", content);
                            if (TextUtils.isEmpty(content)) {
                                content = readUuidFile(ebpath);
                                if (!TextUtils.isEmpty(content)) {
                                    SpUtils.put(context, "SDCardSUUID", content);
                                }
                            }
                            if (TextUtils.isEmpty(content)) {
                                String buffCache = "";
                                buffCache = (String) SpUtils.get(context, "MyUUID", buffCache);
                                if (!TextUtils.isEmpty(buffCache)) {
                                    Log.d("DnObtainSuuidUtils", "6.0以上缓存中有UUID的值：" + buffCache);
                                    writeUuidFile(ebpath, buffCache);
                                    content = buffCache;
                                    return content;
                                }
                            } else {
                                Log.d("DnObtainSuuidUtils", "6.0以上SD卡中有UUID的值：" + content);
                                String buffCache = "";
                                buffCache = (String) SpUtils.get(context, "MyUUID", buffCache);
                                if (!TextUtils.isEmpty(buffCache)){
                                    notifySuuidChange(context,buffCache);
                                }
                                return content;
                            }
                        } else {
                            // Storage is unusable here, so a "MyUUID" value is returned as is
                            // without being copied anywhere.
                            String buffCache = "";
                            buffCache = (String) SpUtils.get(context, "MyUUID", buffCache);
                            if (!TextUtils.isEmpty(buffCache)) {
                                Log.d("DnObtainSuuidUtils", "6.0以上没有SD卡缓存中有UUID的值：" + buffCache);
                                content = buffCache;
                                return content;
                            }
                        }
                    } else {
                        //6.0及以下
                        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) && !Environment.isExternalStorageRemovable()) {
                            ebpath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + ".DNUUID";
                            Log.d("DnObtainSuuidUtils", "SD卡path值：" + ebpath);
                            content = (String) SpUtils.get(context, "SDCardSUUID", content);
                            if (TextUtils.isEmpty(content)) {
                                content = readUuidFile(ebpath);
                                if (!TextUtils.isEmpty(content)) {
                                    SpUtils.put(context, "SDCardSUUID", content);
                                }
                            }

                            // This branch tests the found case first and the missing case second,
                            // the reverse of the branches above, with the same outcome for each
                            // case.
                            if (!TextUtils.isEmpty(content)) {
                                Log.d("DnObtainSuuidUtils", "SD卡中有UUID的值：" + content);
                                String buffCache = "";
                                buffCache = (String) SpUtils.get(context, "MyUUID", buffCache);
                                if (!TextUtils.isEmpty(buffCache)){
                                    notifySuuidChange(context,buffCache);
                                }
                                return content;
                            } else {
                                Log.d("DnObtainSuuidUtils", "SD卡中没有UUID的值");
                                content = "";
                                String buffCache = "";
                                buffCache = (String) SpUtils.get(context, "MyUUID", buffCache);
                                if (!TextUtils.isEmpty(buffCache)) {
                                    Log.d("DnObtainSuuidUtils", "缓存中有UUID的值：" + buffCache);
                                    // As in the other branches, a cached "MyUUID" is written to
                                    // the empty file so a later "SDCardSUUID" miss can recover it
                                    // from storage.
                                    writeUuidFile(ebpath, buffCache);
                                    content = buffCache;
                                    return content;
                                }
                            }
                        } else {
                            Log.d("DnObtainSuuidUtils", "App 6.0以下没有SD卡！");
                            String buffCache = "";
                            buffCache = (String) SpUtils.get(context, "MyUUID", buffCache);
                            if (!TextUtils.isEmpty(buffCache)) {
                                Log.d("DnObtainSuuidUtils", "App 6.0以下读取缓存path内容:" + buffCache);
                                content = buffCache;
                                return content;
                            }
                        }
                    }
                }
            } else {
                // app编译版本小于30
                Log.d("DnObtainSuuidUtils", "App 编译版本小于30");
                // Apps targeting below 30 repeat the pre-Android 11 logic on every OS version,
                // with the same permission split at API level 23.
                if (Build.VERSION.SDK_INT > 23) {
                    //手机系统大于23
                    if (PermissionUtils.hasStoragePermission(context) && Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) && !Environment.isExternalStorageRemovable()) {
                        //6.0以上 包括版本定制
                        ebpath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + ".DNUUID";
                        content = (String) SpUtils.get(context, "SDCardSUUID", content);
                        Log.d("DnObtainSuuidUtils", "App content:");
                        if (TextUtils.isEmpty(content)) {
                            content = readUuidFile(ebpath);
                            if (!TextUtils.isEmpty(content)) {
                                SpUtils.put(context, "SDCardSUUID", content);
                            }
                        }
                        if (TextUtils.isEmpty(content)) {
                            String buffCache = "";
                            buffCache = (String) SpUtils.get(context, "MyUUID", buffCache);
                            if (!TextUtils.isEmpty(buffCache)) {
                                Log.d("DnObtainSuuidUtils", "6.0以上缓存中有UUID的值：" + buffCache);
                                writeUuidFile(ebpath, buffCache);
                                content = buffCache;
                                return content;
                            }
                        } else {
                            Log.d("DnObtainSuuidUtils", "6.0以上SD卡中有UUID的值：" + content);
                            String buffCache = "";
                            buffCache = (String) SpUtils.get(context, "MyUUID", buffCache);
                            if (!TextUtils.isEmpty(buffCache)){
                                // The agent hears about "MyUUID" only when a file-side id also
                                // exists. Cache-only and file-only states cause no call.
                                notifySuuidChange(context,buffCache);
                            }
                            return content;
                        }
                    } else {
                        String buffCache = "";
                        buffCache = (String) SpUtils.get(context, "MyUUID", buffCache);
                        if (!TextUtils.isEmpty(buffCache)) {
                            Log.d("DnObtainSuuidUtils", "6.0以上没有SD卡缓存中有UUID的值：" + buffCache);
                            content = buffCache;
                            return content;
                        }
                    }
                } else {
                    //Android 6.0及以下手机系统
                    // 判断：有sd卡，有没有内容，有直接读取；没有内容在查看缓存中内容，有内容直接写入
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) && !Environment.isExternalStorageRemovable()) {
                        ebpath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + ".DNUUID";
                        content = (String) SpUtils.get(context, "SDCardSUUID", content);
                        if (TextUtils.isEmpty(content)) {
                            content = readUuidFile(ebpath);
                            if (!TextUtils.isEmpty(content)) {
                                SpUtils.put(context, "SDCardSUUID", content);
                            }
                        }
                        if (!TextUtils.isEmpty(content)) {
                            Log.d("DnObtainSuuidUtils", "SD卡中有UUID的值：" + content);
                            String buffCache = "";
                            buffCache = (String) SpUtils.get(context, "MyUUID", buffCache);
                            if (!TextUtils.isEmpty(buffCache)){
                                notifySuuidChange(context,buffCache);
                            }

                            return content;
                        } else {
                            Log.d("DnObtainSuuidUtils", "SD卡中没有UUID的值");
                            content = "";
                            String buffCache = "";
                            buffCache = (String) SpUtils.get(context, "MyUUID", buffCache);
                            if (!TextUtils.isEmpty(buffCache)) {
                                Log.d("DnObtainSuuidUtils", "缓存中有UUID的值：" + buffCache);
                                writeUuidFile(ebpath, buffCache);
                                content = buffCache;
                                return content;
                            }
                        }
                    } else {
                        Log.d("DnObtainSuuidUtils", "App 6.0以下没有SD卡！");
                        String buffCache = "";
                        buffCache = (String) SpUtils.get(context, "MyUUID", buffCache);
                        if (!TextUtils.isEmpty(buffCache)) {
                            Log.d("DnObtainSuuidUtils", "App 6.0以下读取缓存path内容:" + buffCache);
                            content = buffCache;
                            return content;
                        }
                    }
                }
            }
        }catch (Throwable e){
            e.printStackTrace();
        }
        // Reached when no branch found an id or when any step threw. getSuuid then falls back to
        // getUuid to make a new one.
        return "";
    }
}

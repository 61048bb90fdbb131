package com.obvadex.ad.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;

import com.obvadex.b.global.DnGlobal;
import com.obvadex.ad.util.AdDataStore;
import com.obvadex.b.utils.PermissionUtils;
import com.obvadex.mediation.config.AppListManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * The holder class creates the instance on the first getInstance call. JVM class initialisation
 * makes that creation thread-safe.
 */
public final class AppUtils {

    static class InstanceHolder {
        private final static AppUtils instance = new AppUtils();

        private InstanceHolder() {
        }
    }

    private AppUtils() {

    }

    public static AppUtils getInstance() {
        return InstanceHolder.instance;
    }

    public static boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    /**
     * Example: "abc" becomes "cba".
     */
    public final String reverse2(String value) {
        return new StringBuilder().append(value).reverse().toString();
    }

    /**
     * Runs on the thread pool and returns at once without phone permission. Labels of non-system
     * apps are joined, Base64-encoded, and stored both under "appList" and in DnGlobal.
     */
    public final void collectAppList(final Context context) {
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                boolean permissionGranted = PermissionUtils.isHavePhonePermission(context);
                if (!permissionGranted) {
                    return;
                }
                try {
                    //获取包管理器
                    PackageManager packageManager = context.getPackageManager();
                    int flag = Build.VERSION.SDK_INT;

                    // GET_UNINSTALLED_PACKAGES also lists packages that were uninstalled but kept
                    // their data.
                    List<PackageInfo> packageInfos = packageManager.getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
                    StringBuilder builder = new StringBuilder();
                    for (PackageInfo packageInfo : packageInfos) {
                        // The per-package catch means one failing package only drops its own
                        // entry, not the whole list.
                        try {
                            ApplicationInfo applicationInfo = packageInfo.applicationInfo;
                            boolean systemApp = isSystemApp(applicationInfo);
                            if (systemApp) {
                                continue;
                            }
                            if (TextUtils.isEmpty(applicationInfo.loadLabel(packageManager))) {
                                continue;
                            }
                            // Example: apps labelled A and B give "A~~~~B~~~~", with a trailing
                            // separator.
                            builder.append(applicationInfo.loadLabel(packageManager).toString());
                            builder.append("~~~~");
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                    String apps = builder.toString();
                    AdDataStore.put(context, "appList", Base64Encoder.encode(apps.getBytes()));
                    DnGlobal.getInstance().appsBase64 = Base64Encoder.encode(apps.getBytes());
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * The first call only stamps appListTime and loads the cached list. Later calls re-collect
     * once more seconds than obtainAppListTime have passed. A non-numeric stored time throws in
     * parseLong and is swallowed.
     */
    public final void refreshAppList(Context context) {
        try {
            String appListTime = (String) AdDataStore.get(context, "appListTime", "");
            if (TextUtils.isEmpty(appListTime)) {
                AdDataStore.put(context, "appListTime", "" + System.currentTimeMillis());
                String appsBase64 = (String) AdDataStore.get(context, "appList", "");
                DnGlobal.getInstance().appsBase64 = appsBase64;
            } else {
                long lastStoreTime = Long.parseLong(appListTime);
                long currentTime = System.currentTimeMillis();
                // Example: stored 1,000,000 ms and now 1,061,000 ms give 61 seconds.
                long timeDifference = (currentTime - lastStoreTime) / 1000;
                if (timeDifference > DnGlobal.getInstance().obtainAppListTime) {
                    collectAppList(context);
                } else {
                    String appsBase64 = (String) AdDataStore.get(context, "appList", "");
                    DnGlobal.getInstance().appsBase64 = appsBase64;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * Adding 0.5f before the cast rounds non-negative results to the nearest integer. Example: 55
     * px at density 2.75 gives 20.5, which becomes 20.
     */
    public static int px2dp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    public static int dp2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Example: 10 dp at density 2.75 gives 27.5 plus 0.5, which becomes 28 px.
        return (int) (dipValue * scale + 0.5f);
    }

    public final String getCurrentTime() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(new Date());
    }

    public static String encrypt(String sceneId, String content) {
        try {
            // The Base64-decoded tokenB is prefixed to sceneId and content before encoding. Any
            // failure returns null.
            String token = new String(Base64Encoder.decode(AppListManager.getInstance().tokenB));
            return StringCodec.encode(token + sceneId + content);
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 判断是否有网络
     * @param ctx
     * @return
     */
    public static boolean isNetworkAvailable(Context ctx) {
        try {
            ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            // A null active network counts as unavailable, and any exception also returns false.
            return networkInfo != null && networkInfo.isAvailable();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns null if building the JSON throws.
     */
    public static String buildRequestJson(String requestId, String adspotId) {
        String json = null;

        try {
            JSONObject root = new JSONObject();
            root.put("position_id", adspotId);
            root.put("request_id", requestId);

            json = root.toString();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return json;
    }


    // updated system apps are treated as user apps
    private static boolean isSystemApp(ApplicationInfo info) {
        int flags = info.flags;
        if ((flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0) {
            return false;
        }
        return (flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

}

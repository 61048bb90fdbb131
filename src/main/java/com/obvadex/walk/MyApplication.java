/*
 * Runs application startup. onCreate runs the common initializer in every process, then continues
 * only in the main process. There it starts routing, initializes the base, ad, crash-report and
 * web components, suppresses the hidden-API warning on API 28 and above, and binds the integral
 * route provider. attachBaseContext installs MultiDex before onCreate runs.
 */
package com.obvadex.walk;

import android.content.Context;
import android.os.Build;

import androidx.multidex.MultiDex;

import com.dn.drouter.ARouteHelper;
import com.dn.sdk.AdLoadManager;
import com.obvadex.base.base.BaseApplication;
import com.obvadex.base.init.BaseInitializer;
import com.obvadex.common.init.CommonInitializer;
import com.obvadex.utilslibrary.utils.ChannelUtils;
import com.obvadex.utilslibrary.utils.DebugUtils;
import com.obvadex.utilslibrary.utils.ProcessUtils;
import com.obvadex.web.base.WebConfig;
import com.tencent.bugly.crashreport.CrashReport;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class MyApplication extends BaseApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        CommonInitializer.INSTANCE.init();
        CommonInitializer.init(MyApplication.this);

        // Everything below runs only in the main process. Other processes stop after the common
        // initializer above.
        if(ProcessUtils.isMainProcess(this)){
            // Logging and debug mode are switched on before ARouter.init so they apply during
            // initialization. This happens in debug builds only.
            if(DebugUtils.isDebug){
                com.alibaba.android.arouter.launcher.ARouter.openLog();     // 打印日志
                com.alibaba.android.arouter.launcher.ARouter.openDebug();     // 开启调试模式
            }
            com.alibaba.android.arouter.launcher.ARouter.init(this);
            // The common initializer runs a second time here, this time in the main process after
            // routing is initialized.
            CommonInitializer.INSTANCE.init();
            CommonInitializer.init(MyApplication.this);

            BaseInitializer.getInstance().init(MyApplication.this);
            AdLoadManager.getInstance().init(this,false);
            CrashReport.initCrashReport(getApplicationContext(), ChannelUtils.getChannel(), false);
            WebConfig.init(this);
            // API 28 is where the platform restricts hidden APIs. Reflection reaches the current
            // ActivityThread and sets its mHiddenApiWarningShown field to true, so the warning
            // counts as already shown. Any failure, such as a missing class, method or field, is
            // caught and printed, and startup continues.
            if (Build.VERSION.SDK_INT >= 28) {
                // 关闭隐藏 API 调用的警告提示
                try {
                    Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
                    Method activityThreadMethod = activityThreadClass.getDeclaredMethod("currentActivityThread");
                    activityThreadMethod.setAccessible(true);
                    Object activityThread = activityThreadMethod.invoke(null);
                    Field mHiddenApiWarningShown = activityThreadClass.getDeclaredField("mHiddenApiWarningShown");
                    mHiddenApiWarningShown.setAccessible(true);
                    mHiddenApiWarningShown.setBoolean(activityThread, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Crash reporting is initialized again with the same channel and flag as the earlier
            // call.
            CrashReport.initCrashReport(getApplicationContext(), ChannelUtils.getChannel(), false);
            ARouteHelper.bindRouteProvider("/provide/integral");
        }
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed after the base context is attached and before onCreate. This lets
        // classes in secondary dex files load during startup.
        MultiDex.install(this);
    }
}

/*
 * Reacts to a package being installed on the device. When the added package matches an offered app
 * in the shared InstallBeans list, it calls the listener that PendingInstalls holds for that
 * package name. Both singletons are read here and filled by other code, so if either is empty
 * nothing happens.
 */
package com.obvadex.integral.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obvadex.integral.bean.IntegralBean;
import com.obvadex.integral.install.InstallBeans;
import com.obvadex.integral.install.PendingInstalls;
import com.obvadex.integral.listener.InstallListener;

import java.util.List;

/**
 * An added package that is one of the offered apps tells its install listener.
 */
public class PackageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions, or an intent without a data URI, are ignored.
        if (!Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction()) || intent.getData() == null) {
            return;
        }
        // For a URI such as package:com.example.app, the scheme-specific part is com.example.app.
        String pkg = intent.getData().getSchemeSpecificPart();
        List<IntegralBean.DataBean> beans = InstallBeans.InstanceHolder.getInstance().dataBeans;
        if (beans == null) {
            return;
        }
        // Each bean whose pkg matches calls the listener again, so two beans with the same package
        // give two onInstalled calls.
        for (IntegralBean.DataBean bean : beans) {
            if (pkg.equals(bean.pkg)) {
                InstallListener listener = PendingInstalls.InstanceHolder.getInstance().listeners.get(pkg);
                if (listener != null) {
                    listener.onInstalled();
                }
            }
        }
    }
}

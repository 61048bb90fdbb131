package com.obvadex.integral.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.obvadex.integral.install.InstallBeans;

/**
 * Receives an ad's data ("uniqId", and "token": the data in Base64) so its app can be offered.
 */
public class IntegralReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String uniqId = intent.getStringExtra("uniqId");
        String token = intent.getStringExtra("token");
        if (!TextUtils.isEmpty(uniqId) && !TextUtils.isEmpty(token)) {
            InstallBeans.InstanceHolder.getInstance().storeBean(uniqId, token);
        }
    }
}

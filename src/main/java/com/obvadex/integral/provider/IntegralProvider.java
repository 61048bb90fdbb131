/*
 * Routed service for the integral feature. init registers two broadcast receivers unless the
 * IntegralHelper instance reports busy. One receiver handles the app's own custom action, and the
 * other handles package added, replaced and removed broadcasts. The routed methods show the
 * integral dialog through IntegralHelper, show the gold reward dialog, or post a coupon draw
 * request when a token is stored.
 */
package com.obvadex.integral.provider;

import android.content.Context;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.dn.drouter.annotation.DNMethodRoute;
import com.obvadex.base.fragmentdialog.AbstractFragmentDialog;
import com.obvadex.base.utils.ToastUtils;
import com.obvadex.integral.IntegralHelper;
import com.obvadex.integral.api.GetCouponCallback;
import com.obvadex.integral.api.IntegralApi;
import com.obvadex.integral.util.IntegralLog;
import com.obvadex.integral.receive.IntegralReceiver;
import com.obvadex.integral.receive.PackageReceiver;
import com.obvadex.integral.widget.IntegralGoldRewardDialog;
import com.obvadex.network.HttpClient;
import com.obvadex.network.callback.ApiCallback;
import com.obvadex.network.cache.model.CacheMode;
import com.obvadex.network.exception.ApiException;
import com.obvadex.network.request.PostRequest;
import com.obvadex.utilslibrary.base.AppContext;
import com.obvadex.utilslibrary.utils.MmkvUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class IntegralProvider implements IProvider {

    @Override
    public void init(Context context) {
        IntegralLog.log("integralLog", "init");
        // When busy is set, neither receiver is registered for this init call.
        if (!IntegralHelper.SingletonHolder.instance().busy) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("rpg.rouge");
            // RECEIVER_NOT_EXPORTED limits this receiver to broadcasts from the app itself.
            ContextCompat.registerReceiver(context, new IntegralReceiver(), intentFilter,
                    ContextCompat.RECEIVER_NOT_EXPORTED);

            IntentFilter intentFilter2 = new IntentFilter();
            intentFilter2.addAction("android.intent.action.PACKAGE_ADDED");
            intentFilter2.addAction("android.intent.action.PACKAGE_REPLACED");
            intentFilter2.addAction("android.intent.action.PACKAGE_REMOVED");
            // Package broadcasts carry a package: data uri, so without this scheme the filter
            // would match none of them.
            intentFilter2.addDataScheme("package");
            context.registerReceiver(new PackageReceiver(), intentFilter2);
        }
    }

    @DNMethodRoute(value = "com.obvadex.integral.provider.IntegralProvider.showIntegralDialog")
    public void showIntegralDialog(FragmentActivity currentActivity, AbstractFragmentDialog.CancelListener cancelListener, boolean jump) {
        IntegralHelper.SingletonHolder.instance().showIntegralDialog(currentActivity, cancelListener, jump);
    }

    @DNMethodRoute(value = "com.obvadex.integral.provider.IntegralProvider.showGoldRewardDialog")
    public void showGoldRewardDialog(FragmentActivity activity, int reward) {
        IntegralGoldRewardDialog.show(activity, reward);
    }

    @DNMethodRoute(value = "com.obvadex.integral.provider.IntegralProvider.getCoupon")
    public void getCoupon(int type){
        ApiCallback apiCallback = new ApiCallback() {
            @Override
            public void onSuccess(Object o) {
            }

            @Override
            public void onError(ApiException apiException) {
                // Only type 5 shows the server error as a toast, and other types end with no
                // message.
                if (type == 5) {
                    ToastUtils.showShort(AppContext.getContext(),apiException.getMessage());
                }
            }
        };
        // Stays empty if building the JSON fails, and the request is then sent with that empty
        // body.
        String params = "";
        String token = MmkvUtils.getString("token", "");
        // With no stored token no request is made, and apiCallback never runs.
        if (!TextUtils.isEmpty(token)) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("type", type);
                params = jsonObject.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // NO_CACHE sends every call to the server, and apiCallback is handed to
            // GetCouponCallback for the response.
            PostRequest request = (PostRequest) HttpClient.post("https://api.example/wall/v2/drawTicket")
                    .upJson(params)
                    .cacheMode(CacheMode.NO_CACHE)
                    .build();
            request.execute(new GetCouponCallback(apiCallback));
        }
    }
}

/*
 * Builds a JSON event from the argument array and posts it asynchronously with OkHttp. The target
 * is the ad log URL from AppListManager, resolved through NetworkClient. Delivery is
 * fire-and-forget: failures are only logged, and the response is closed unread.
 */
package com.obvadex.ad.request;

import android.content.Context;

import com.obvadex.ad.util.Logger;
import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.mediation.config.AppListManager;
import com.obvadex.mediation.request.AdTask;
import com.obvadex.network.NetworkClient;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends one ad event (shown, clicked, error...) to the ad log endpoint. Its arguments are the
 * context, the action, the request, the network entry, code, message, request id and extra info.
 */
public class AdEventReporter extends AdTask {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    @Override
    public void excute(String name, Object args) {
        Object[] a = (Object[]) args;
        // Slots 2 and 3 may be null. positionid then becomes an empty string and ad_from becomes
        // -1.
        ObvaDexAD ad = (ObvaDexAD) a[2];
        NewAdInfo.DataBean entry = (NewAdInfo.DataBean) a[3];
        JSONObject event = new JSONObject();
        try {
            // JSONObject.put with a null value removes the key, so a null code, msg, reqid or
            // extra is left out rather than sent as null.
            event.put("action", a[1]);
            event.put("positionid", ad == null ? "" : ad.getPositionid());
            event.put("ad_from", entry == null ? -1 : entry.getAd_from());
            event.put("code", a[4]);
            event.put("msg", a[5]);
            event.put("reqid", a[6]);
            event.put("extra", a[7]);
        } catch (Exception e) {
            Logger.logError("ad event not built: " + e.getMessage());
            // Returning here means an incomplete event is never sent.
            return;
        }
        Request request = new Request.Builder().url(NetworkClient.resolve(AppListManager.getInstance().adLogUrl))
                .post(RequestBody.create(JSON, event.toString())).build();
        NetworkClient.client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.logDebug("ad event not sent: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Closed to release the connection. Status and body are ignored, so a server error
                // goes unlogged.
                response.close();
            }
        });
    }
}

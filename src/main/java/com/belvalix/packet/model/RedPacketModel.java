package com.belvalix.packet.model;

import com.obvadex.base.model.DisposableModel;
import com.obvadex.network.HttpClient;
import com.obvadex.network.cache.model.CacheMode;
import com.obvadex.network.callback.ApiCallback;
import com.obvadex.network.exception.ApiException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The wall's requests that have no answer to show.
 */
public class RedPacketModel extends DisposableModel {

    /** The body naming a packet: {"id": id}. */
    public static String buildIdBody(int id) {
        try {
            return new JSONObject().put("id", id).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }

    /** Takes the coupon that came with a doubled packet (hasTicket type 4). */
    public void consumeCoupon() {
        addDisposable(HttpClient.post("https://reward-api.example/wall/v2/drawTicket")
                .upJson("{\"type\":4}")
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new ApiCallback<Object>() {
                    @Override
                    public void onSuccess(Object model) {
                    }

                    @Override
                    public void onError(ApiException e) {
                    }
                }));
    }
}

package com.obvadex.ad.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.obvadex.admediation.interfaces.DnHttpServerCallBack;
import com.obvadex.admediation.interfaces.DnInitCallBack;
import com.obvadex.mediation.config.AppListManager;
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
 * The mediation's requests to its servers: init, the aggregation request, and reward reports.
 * Answers come back on the main thread.
 */
public class RewardReporter {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** The "what" of a request that got no HTTP answer at all. */
    public static final int NO_ANSWER = 600;

    private static void post(String url, String json, Callback callback) {
        Request request = new Request.Builder().url(NetworkClient.resolve(url))
                .post(RequestBody.create(JSON, json == null || json.isEmpty() ? "{}" : json)).build();
        NetworkClient.client().newCall(request).enqueue(callback);
    }

    /**
     * Init answers {"result":1} when the mediation is enabled for this app.
     */
    public static void reportInit(Context context, String url, final DnInitCallBack callBack) {
        Request request = new Request.Builder().url(NetworkClient.resolve(url)).get().build();
        NetworkClient.client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> callBack.fail(String.valueOf(e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body() == null ? "" : response.body().string();
                boolean enabled;
                try {
                    enabled = new JSONObject(body).optInt("result") == 1;
                } catch (Exception e) {
                    enabled = false;
                }
                final boolean result = enabled;
                MAIN.post(() -> callBack.success(result));
            }
        });
    }

    /**
     * Sends an ad request; the answer's text goes to onSuccess, a failure to onError with the
     * HTTP status (or NO_ANSWER) as "what". args and requestId are handed back.
     */
    public static void sendRequest(String url, String json, String extra, final DnHttpServerCallBack callBack,
                                   final Object[] args, final String requestId) {
        post(url, json, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> callBack.onError(String.valueOf(e.getMessage()), -1, NO_ANSWER, args, requestId));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.code();
                final String body = response.body() == null ? "" : response.body().string();
                if (response.isSuccessful()) {
                    MAIN.post(() -> callBack.onSuccess(body, code, args, requestId));
                } else {
                    MAIN.post(() -> callBack.onError(body, code, code, args, requestId));
                }
            }
        });
    }

    /**
     * Tells the reward server that the video of this request was watched through.
     */
    public static void reportReward(String requestId, String positionId) {
        JSONObject json = new JSONObject();
        try {
            json.put("reqid", requestId);
            json.put("positionid", positionId);
        } catch (Exception ignored) {
        }
        post(AppListManager.getInstance().incentiveVideoUrl, json.toString(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.logError("reward report failed: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.close();
            }
        });
    }
}

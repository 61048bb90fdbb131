/*
 * Builds an HTTP request from chained setters and sends it asynchronously through the client from
 * NetworkClient, returning a Disposable that cancels the call. The subclass chooses method and
 * body in newRequest. execute adds the token header and any per-request interceptors, then reads
 * the envelope on OkHttp's thread and posts the outcome to the main looper. params and
 * interceptors are read only when execute runs, so changes made after that do not affect a call
 * already sent.
 */
package com.obvadex.network.request;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obvadex.network.NetworkClient;
import com.obvadex.network.cache.model.CacheMode;
import com.obvadex.network.callback.ApiCallback;
import com.obvadex.network.exception.ApiException;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A request built by chained calls and sent by execute. The answer is the envelope
 * {"code":0,"msg":"","data":...}: code 0 hands data to the callback, parsed into its type; any
 * other code, an HTTP failure or an unreadable answer reaches onError.
 */
public abstract class ApiRequest<R extends ApiRequest<R>> {
    /**
     * Every callback method runs through this handler, so callers may touch views in onSuccess and
     * onError.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * One Gson instance is shared by all requests and threads.
     */
    private static final Gson GSON = new Gson();
    protected final String url;
    /**
     * LinkedHashMap keeps insertion order, so query and form fields go out in the order they were
     * added. A repeated key replaces the value but keeps its first position.
     */
    protected final Map<String, String> params = new LinkedHashMap<>();
    /**
     * These apply only to this request, through a client derived in execute; the shared client is
     * left as it is.
     */
    private final List<Interceptor> interceptors = new ArrayList<>();
    protected CacheMode cacheMode = CacheMode.NO_CACHE;

    protected ApiRequest(String url) {
        this.url = url;
    }

    /**
     * The cast holds because each subclass names itself as R, as GetRequest extends
     * ApiRequest<GetRequest> does.
     */
    @SuppressWarnings("unchecked")
    private R self() {
        return (R) this;
    }

    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return self();
    }

    public R params(String key, Object value) {
        // Every value is stored as text: 5 becomes "5", and null becomes "null".
        params.put(key, String.valueOf(value));
        return self();
    }

    public R addInterceptor(Interceptor interceptor) {
        interceptors.add(interceptor);
        return self();
    }

    /**
     * Adds the common params (the app's version) to the request.
     */
    public R withDefaults() {
        // Uses the same map as params(), so this overwrites any earlier "version" entry, and a
        // later params("version", ...) overwrites it.
        params.put("version", String.valueOf(com.obvadex.utilslibrary.utils.DeviceUtils.getVersionCode()));
        return self();
    }

    /**
     * Returns this unchanged; nothing is frozen, and setters still work afterwards.
     */
    public R build() {
        return self();
    }

    protected abstract Request.Builder newRequest(HttpUrl url);

    public <T> Disposable execute(final ApiCallback<T> callback) {
        HttpUrl target = NetworkClient.resolve(url);
        Request.Builder builder = newRequest(target);
        String token = NetworkClient.token();
        // The header is added only for a non-empty token; null or "" sends no token header.
        if (!TextUtils.isEmpty(token)) {
            builder.header("token", token);
        }
        OkHttpClient client = NetworkClient.client();
        // newBuilder shares the base client's connection pool and dispatcher. The request's
        // interceptors run after those already on the base client.
        if (!interceptors.isEmpty()) {
            OkHttpClient.Builder clientBuilder = client.newBuilder();
            for (Interceptor interceptor : interceptors) {
                clientBuilder.addInterceptor(interceptor);
            }
            client = clientBuilder.build();
        }
        final Call call = client.newCall(builder.build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                // Cancelling the call makes OkHttp report a failure, so a cancelled call gives no
                // onError from here.
                if (!c.isCanceled()) {
                    deliverError(callback, new ApiException(-1, String.valueOf(e.getMessage())));
                }
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    // The body is read before the status check. A null body counts as "", which
                    // fails to parse as JSON and reaches the catch with code -1.
                    String body = response.body() == null ? "" : response.body().string();
                    // For a non-2xx status the HTTP code becomes the error code: 404 gives
                    // ApiException(404, "HTTP 404").
                    if (!response.isSuccessful()) {
                        if (!c.isCanceled()) {
                            deliverError(callback, new ApiException(response.code(), "HTTP " + response.code()));
                        }
                        return;
                    }
                    // A body that is not a JSON object throws here and ends in onError with code
                    // -1.
                    JsonObject envelope = JsonParser.parseString(body).getAsJsonObject();
                    // A missing code counts as success: {"data":1} is handled as code 0.
                    int code = envelope.has("code") ? envelope.get("code").getAsInt() : 0;
                    if (code != 0) {
                        // A missing or JSON-null msg gives "", so onError never receives a null
                        // message from this path.
                        String msg = envelope.has("msg") && !envelope.get("msg").isJsonNull()
                                ? envelope.get("msg").getAsString() : "";
                        if (!c.isCanceled()) {
                            deliverError(callback, new ApiException(code, msg));
                        }
                        return;
                    }
                    JsonElement data = envelope.get("data");
                    // For a raw callback the type is Object, and Gson then yields maps, lists and
                    // doubles. A missing data field gives null to onSuccess.
                    Type type = callback.getType();
                    final T parsed = GSON.fromJson(data, type);
                    MAIN.post(() -> {
                        // Cancellation is checked again on the main thread. A dispose between
                        // parsing and this turn of the looper still suppresses onSuccess,
                        // onCompleteOk and onCompleted.
                        if (c.isCanceled()) {
                            return;
                        }
                        callback.onSuccess(parsed);
                        callback.onCompleteOk();
                        callback.onCompleted();
                    });
                } catch (Exception e) {
                    if (!c.isCanceled()) {
                        deliverError(callback, new ApiException(-1, String.valueOf(e.getMessage())));
                    }
                } finally {
                    // Closing in finally frees the connection on every path, including the early
                    // returns above.
                    response.close();
                }
            }
        });
        return Disposables.fromAction(call::cancel);
    }

    /**
     * The error and onCompleted are posted together; unlike the success path, there is no second
     * cancel check on the main thread.
     */
    private static void deliverError(ApiCallback<?> callback, ApiException e) {
        MAIN.post(() -> {
            callback.onError(e);
            callback.onCompleted();
        });
    }
}

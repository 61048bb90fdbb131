/*
 * Shares one OkHttpClient with fixed connect and read timeouts, rewrites URLs toward an optional
 * override host, and reads the stored token with a fallback.
 */
package com.obvadex.network;

import android.text.TextUtils;

import com.obvadex.network.request.GetRequest;
import com.obvadex.utilslibrary.utils.MmkvUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * The one HTTP client. When the system property "walk.backend" names a base address
 * (e.g. http://127.0.0.1:8080), every request goes there instead, keeping its path and query.
 */
public final class NetworkClient {
    public static final String BACKEND_PROPERTY = "walk.backend";
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();

    private NetworkClient() {
    }

    public static OkHttpClient client() {
        return CLIENT;
    }

    public static GetRequest get(String url) {
        return HttpClient.get(url);
    }

    public static HttpUrl resolve(String url) {
        // HttpUrl.get throws IllegalArgumentException for a malformed url, and the same holds for
        // a malformed override value below.
        HttpUrl original = HttpUrl.get(url);
        String backend = System.getProperty(BACKEND_PROPERTY);
        // TextUtils.isEmpty covers both an unset property and an empty value.
        if (TextUtils.isEmpty(backend)) {
            return original;
        }
        HttpUrl base = HttpUrl.get(backend);
        // Only scheme, host and port come from the override, and any path on it is dropped. port()
        // yields the scheme's default when none is written, such as 80 for http.
        return original.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
    }

    public static String token() {
        try {
            return MmkvUtils.getString("token", "");
        } catch (RuntimeException e) {
            return "";
        }
    }
}

/*
 * Opens HTTPS connections for JSON posts, signed text posts and GET requests through one lazily
 * created shared instance. Each request method builds the connection, applies the timeouts, sets
 * its headers and calls connect, then returns the connection so the caller can write the body,
 * read the response and disconnect. Errors during setup are printed and swallowed. If the URL
 * parse or the cast fails, the caller gets null; if a later step fails, it gets a partly set up
 * connection.
 */
package com.obvadex.ad.util;

import android.text.TextUtils;

import com.obvadex.mediation.config.AppListManager;
import com.obvadex.b.global.DnGlobal;

import java.net.HttpURLConnection;
import java.net.URL;
import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public class HttpClient {
    /**
     * Both timeouts come from the same httpConnectTimeOut value, which is read once when the class
     * is initialized. Later changes to the global value don't reach these constants.
     */
    protected static final int CONNECT_TIMEOUT = DnGlobal.getInstance().httpConnectTimeOut;
    protected static final int READ_TIMEOUT = DnGlobal.getInstance().httpConnectTimeOut;
    protected static final String CHARSET = "UTF-8";

    private HttpClient() {

    }

    /**
     * Holder class: INSTANCE is created the first time getInstance touches it, and JVM class
     * initialization makes that happen only once, even across threads.
     */
    static class HttpClientProxyInstance {
        private static final HttpClient INSTANCE = new HttpClient();

        private HttpClientProxyInstance() {

        }
    }

    public static HttpClient getInstance() {
        return HttpClientProxyInstance.INSTANCE;
    }

    /**
     * Installs, as the default socket factory for later HttpsURLConnection objects, an SSLContext
     * initialized with null arguments, so the installed default key and trust managers apply. Any
     * failure is rethrown unchecked through sneakyThrow.
     */
    private static void initSslContext() {
        try {
            SSLContext sc = SSLContext.getInstance("SSL");
            // 使用系统默认的证书校验
            sc.init(null, null, null);
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public HttpURLConnection postJson(String url, String encodeJson) {
        HttpsURLConnection connection = null;
        try {
            URL mURL = new URL(url);
            // An http URL yields a plain HttpURLConnection, so this cast throws
            // ClassCastException, which is caught below, and null is returned.
            connection = (HttpsURLConnection) mURL.openConnection();
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setUseCaches(false); // post 不使用cache
            connection.setConnectTimeout(CONNECT_TIMEOUT);
            connection.setReadTimeout(READ_TIMEOUT);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Charset", CHARSET);
            connection.setRequestProperty("Content-Type", "application/json"); //"multipart/form-data"如果用这个，必须有boundary的设置。
            // The header counts UTF-8 bytes, not chars; for example, a body of "é" gives 2. A null
            // or empty body leaves the header unset.
            if (!TextUtils.isEmpty(encodeJson)) {
                connection.setRequestProperty("Content-Length", encodeJson.getBytes(CHARSET).length + "");
            }
            connection.setRequestProperty("Connection", "Keep-Alive");
            connection.connect();
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return connection;
    }

    /**
     * Posts to the incentive video URL held in AppListManager rather than to a URL from the
     * caller. The signature and timestamp travel as headers, and the body is sent as text/plain.
     */
    public HttpURLConnection postSigned(String encodeJson, String signature, String reportTimeStamp) {
        HttpsURLConnection connection = null;
        try {
            URL mURL = new URL(AppListManager.getInstance().incentiveVideoUrl);
            connection = (HttpsURLConnection) mURL.openConnection();
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setUseCaches(false); // post 不使用cache
            connection.setConnectTimeout(CONNECT_TIMEOUT);
            connection.setReadTimeout(READ_TIMEOUT);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("signature", signature);  //密钥校验
            connection.setRequestProperty("timestamp", reportTimeStamp);
            connection.setRequestProperty("Charset", CHARSET);
            connection.setRequestProperty("Content-Type", "text/plain");
            if (!TextUtils.isEmpty(encodeJson)) {
                connection.setRequestProperty("Content-Length", encodeJson.getBytes(CHARSET).length + "");
            }
            connection.setRequestProperty("Connection", "Keep-Alive");
            connection.connect();
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return connection;
    }


    public HttpURLConnection doGet(String url) {
        HttpsURLConnection connection = null;
        try {
            URL mURL = new URL(url);
            connection = (HttpsURLConnection) mURL.openConnection();
            connection.setConnectTimeout(CONNECT_TIMEOUT);
            connection.setReadTimeout(READ_TIMEOUT);
            connection.setRequestMethod("GET");
            connection.connect();
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return connection;
    }


    /**
     * Casting to T, which is inferred as an unchecked type at the call site, lets a checked
     * Throwable escape without a throws clause. The RuntimeException return type only lets callers
     * write throw sneakyThrow(t).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

    static class TrustAllManager implements TrustManager, X509TrustManager {
        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return null;
        }

        @Override
        public void checkServerTrusted(X509Certificate[] certs, String authType) {
        }

        public boolean isTrustedServer(X509Certificate[] certs) {
            return true;
        }

        @Override
        public void checkClientTrusted(X509Certificate[] certs, String authType) {
        }

        public boolean isTrustedClient(X509Certificate[] certs) {
            return true;
        }
    }

}

/*
 * OkHttp interceptor that inspects each response body for a JSON ApiResult. When the result's code
 * is 0 and its data is present, the data is re-serialized as JSON and stored under the MMKV key
 * app_global_crash_config. Parsing works on a copy of the buffered body, and every failure is
 * printed and ignored, so the caller always receives the original response.
 */
package com.obvadex.common.interceptor;

import com.obvadex.network.model.ApiResult;
import com.obvadex.network.utils.HttpUtil;
import com.obvadex.utilslibrary.utils.MmkvUtils;
import com.google.gson.Gson;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

/**
 * 配置拦截器
 */
public final class ConfigInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());

        //保存全局防崩溃配置
        try {
            ResponseBody responseBody = response.body();
            BufferedSource source = responseBody.source();
            // Buffers the whole body so it can be read here. The clone() below reads a copy, which
            // leaves the body unread for the caller.
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.buffer();

            Charset charset = HttpUtil.DEFAULT_CHARSET;
            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                // Falls back to the default charset when the content type names none.
                charset = contentType.charset(HttpUtil.DEFAULT_CHARSET);
            }
            Gson gson = new Gson();

                if (charset != null) {
                    ApiResult apiResult = gson.fromJson(buffer.clone().readString(charset),
                            ApiResult.class);
                    if (apiResult != null && apiResult.getCode() == 0 &&
                            apiResult.getData() != null) {
                        MmkvUtils.put("app_global_crash_config",
                                (Object) gson.toJson(apiResult.getData()));
                    }
                }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }
}

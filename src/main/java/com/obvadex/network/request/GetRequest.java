/*
 * Turns the collected params into query parameters on the resolved URL and issues a GET with no
 * body.
 */
package com.obvadex.network.request;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * A GET whose params go into the query.
 */
public class GetRequest extends ApiRequest<GetRequest> {
    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected Request.Builder newRequest(HttpUrl url) {
        HttpUrl.Builder builder = url.newBuilder();
        // addQueryParameter encodes each name and value, and appends them after any query the URL
        // already has.
        for (java.util.Map.Entry<String, String> param : params.entrySet()) {
            builder.addQueryParameter(param.getKey(), param.getValue());
        }
        return new Request.Builder().url(builder.build()).get();
    }
}

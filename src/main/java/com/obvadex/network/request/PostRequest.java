/*
 * Sends a POST whose body is either a JSON string set by upJson or one of its aliases, or, when
 * none was set, the params encoded as a form.
 */
package com.obvadex.network.request;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * A POST with a JSON body, or with its params as a form when it has no JSON.
 */
public class PostRequest extends ApiRequest<PostRequest> {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Null selects the form body; any non-null value, even "", selects JSON.
     */
    private String json;

    public PostRequest(String url) {
        super(url);
    }

    /**
     * jsonBody, json and body all delegate here, so whichever is called last sets the body.
     */
    public PostRequest upJson(String json) {
        this.json = json;
        return this;
    }

    public PostRequest jsonBody(String json) {
        return upJson(json);
    }

    public PostRequest json(String json) {
        return upJson(json);
    }

    public PostRequest body(String json) {
        return upJson(json);
    }

    @Override
    protected Request.Builder newRequest(HttpUrl url) {
        RequestBody body;
        if (json != null) {
            // An empty string is sent as "{}". In JSON mode the params are not sent at all.
            body = RequestBody.create(JSON, json.isEmpty() ? "{}" : json);
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (java.util.Map.Entry<String, String> param : params.entrySet()) {
                form.add(param.getKey(), param.getValue());
            }
            // With no params this is an empty form body, not a missing body.
            body = form.build();
        }
        return new Request.Builder().url(url).post(body);
    }
}

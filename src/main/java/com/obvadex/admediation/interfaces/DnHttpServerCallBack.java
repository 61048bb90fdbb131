package com.obvadex.admediation.interfaces;

/**
 * The answer of a request to the ad server; requestId carries the caller's arguments.
 */
public interface DnHttpServerCallBack {
    void onSuccess(String result, int code, Object[] requestId, String logId);

    void onError(String error, int code, int what, Object[] requestId, String logId);
}

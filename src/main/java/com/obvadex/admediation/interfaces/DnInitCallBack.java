package com.obvadex.admediation.interfaces;

/**
 * The result of the mediation's init request.
 */
public interface DnInitCallBack {
    void success(boolean result);

    void fail(String msg);
}

package com.obvadex.web.client;

/**
 * What the web clients report to their controller.
 */
public interface WebCallback {
    void notifyFinishUrl();

    void showWebView();

    void notifyTitle(String title);

    void setLoadComplete(boolean loadComplete);
}

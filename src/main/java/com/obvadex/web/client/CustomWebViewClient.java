/*
 * Routes link clicks: http and https stay in this web view, while any other scheme is sent to the
 * system as an ACTION_VIEW intent. A page start marks the load incomplete. A page finish shows the
 * web view, marks the load complete and notifies the callback, in that order.
 */
package com.obvadex.web.client;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.obvadex.web.widget.X5WebView;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * WebViewClient：http(s) 链接在本页打开，其它协议交给系统；页面加载完成时显示网页并通知
 */
public final class CustomWebViewClient extends WebViewClient {

    private final Activity activity;
    X5WebView webView;
    View headerView;

    public CustomWebViewClient(Activity activity, X5WebView webView, View headerView, boolean keepAlive, WebCallback callback) {
        this.activity = activity;
        this.webView = webView;
        this.headerView = headerView;
        this.callback = callback;
    }

    private final WebCallback callback;

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            // Returning false lets the web view load the link itself.
            return false;
        }
        try {
            // A link such as "tel:123" opens in another app. If no app handles it, the exception
            // is only logged.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // True is returned even when the intent failed, so the web view never tries to load a
        // non-http scheme.
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Each new page clears the complete flag until onPageFinished sets it again.
        callback.setLoadComplete(false);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        callback.showWebView();
        callback.setLoadComplete(true);
        callback.notifyFinishUrl();
    }
}

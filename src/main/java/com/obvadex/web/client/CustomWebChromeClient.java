/*
 * A WebChromeClient that shows page load progress and titles on the given views and sends them to
 * a WebCallback. Progress updates drive the progress bar. At 100 it hides the bar and the loading
 * view, and asks the callback to show the web view unless loadComplete is set. Titles go to
 * callback.notifyTitle.
 */
package com.obvadex.web.client;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * WebChromeClient：处理网页标题与加载进度的显示
 */
public final class CustomWebChromeClient extends WebChromeClient {

    private Activity activity;
    private WebCallback callback;
    private ProgressBar progressBar;
    private View loadingView;
    /**
     * Package-private so X5WebViewController.setLoadComplete can set it. When true, reaching 100
     * no longer triggers showWebView.
     */
    boolean loadComplete;

    public CustomWebChromeClient(Activity activity, View loadingView, ProgressBar progressBar, WebCallback callback) {
        this.activity = activity;
        this.callback = callback;
        this.loadingView = loadingView;
        this.progressBar = progressBar;
    }

    // 获取网页的加载进度并显示
    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // 这块处理网页的进度条控制
        Log.d("CustomWebChromeClient", "onProgressChanged: newProgress:" + newProgress);
        if (progressBar != null) {
            // At 100 the bar is hidden. At, say, 40 it is made visible again if it was hidden and
            // then set to 40, so a new load after a finished one brings the bar back.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);//加载完毕进度条消失
            } else {
                if (progressBar.getVisibility() == View.GONE) {
                    progressBar.setVisibility(View.VISIBLE);//开始加载时候显示进度条
                }
                progressBar.setProgress(newProgress);//设置进度值
            }
        }

        // 网页加载完成才让loadingView隐藏
        if (newProgress == 100) {
            // loadingView is not null-checked, so it must be non-null once progress reaches 100.
            loadingView.setVisibility(View.GONE);
        }
        // showWebView is called on every progress report of 100 while loadComplete is false, not
        // just the first.
        if (newProgress == 100 && !loadComplete) {
            if (callback == null) {
                return;
            }
            callback.showWebView();
        }
    }

    //网页的标题
    @Override
    public final void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // With no callback, the received title is dropped.
        if (callback == null) {
            return;
        }
        callback.notifyTitle(title);
    }

}

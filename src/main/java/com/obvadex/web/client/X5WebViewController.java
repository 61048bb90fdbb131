/*
 * Configures an X5WebView and wires it to a CustomWebViewClient and a CustomWebChromeClient,
 * acting itself as the WebCallback both clients report to. A Builder collects the views and
 * options, and build() calls the constructor, which applies the web settings and installs both
 * clients. Callbacks forward titles and finished URLs to the WebEventListener. showWebView swaps
 * the header view for the web view, and destroyWebView tears a web view down.
 */
package com.obvadex.web.client;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.obvadex.web.widget.X5WebView;
import com.tencent.smtt.sdk.WebSettings;

/**
 * x5 WebView 控制器
 */
public final class X5WebViewController implements WebCallback {

    private Activity activity;

    /**
     * builder.webView must be non-null, since getSettings is called on it. The fields are copied
     * first because the two clients below are built from headerView, keepAlive, loadingView and
     * progressBar.
     */
    private X5WebViewController(Builder builder) {
        this.activity = builder.activity;
        this.webView = builder.webView;
        this.headerView = builder.headerView;
        this.keepAlive = builder.keepAlive;
        this.loadingView = builder.loadingView;
        this.progressBar = builder.progressBar;
        this.url = builder.url;
        this.listener = builder.listener;

        WebSettings settings = webView.getSettings();
        //设置WebView属性
        settings.setBuiltInZoomControls(true); // 显示放大缩小
        // The layout algorithm is set three times, and only the last call counts, so the effective
        // value is SINGLE_COLUMN.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        settings.setUseWideViewPort(true);
        settings.setSupportZoom(true); // 支持变焦
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        settings.setSaveFormData(true); // 保存表单数据
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(false); // 禁止访问文件
        settings.setTextZoom(100);
        settings.setAppCacheEnabled(true);
        settings.setSavePassword(true);
        settings.setDisplayZoomControls(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setBlockNetworkImage(false); // 是否显示网络图像
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);  //设置缓存模式
        settings.setDomStorageEnabled(true); // 开启 DOM storage API功能
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // On KitKat and earlier the cache is cleared. Passing false leaves disk cache files in
        // place.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            webView.clearCache(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mode 2 is the platform's mixed-content compatibility mode.
            settings.setMixedContentMode(2); // 混合内容兼容模式
        }

        // Passing this as the callback routes the clients' events back to notifyTitle, showWebView
        // and the other callback methods below.
        this.client = new CustomWebViewClient(activity, webView, headerView, keepAlive, this);//x5内核
        webView.setWebViewClient(client);

        this.chromeClient = new CustomWebChromeClient(activity, loadingView, progressBar, this);//x5内核
        webView.setWebChromeClient(chromeClient);

    }

    /**
     * Used by Builder.build. The byte argument is ignored.
     */
    X5WebViewController(Builder builder, byte b) {
        this(builder);
    }

    private X5WebView webView;
    private String url;
    private View headerView;
    private View loadingView;

    private CustomWebViewClient client;
    private CustomWebChromeClient chromeClient;
    private boolean keepAlive;
    private WebEventListener listener;
    private ProgressBar progressBar;

    @Override
    public final void notifyFinishUrl() {
        if (listener == null) {
            return;
        }
        listener.onFinishUrl();
    }

    @Override
    public final void showWebView() {
        if (client == null) {
            return;
        }
        // Both views must be present. The web view is then shown and the header hidden.
        if (client.webView != null && client.headerView != null) {
            client.webView.setVisibility(View.VISIBLE);
            client.headerView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void notifyTitle(String title) {
        if (listener == null) {
            return;
        }
        listener.onTitleName(title);
    }

    @Override
    public final void setLoadComplete(boolean loadComplete) {
        // chromeClient is assigned in the constructor, so it is non-null for any built controller.
        chromeClient.loadComplete = loadComplete;
    }

    /**
     * Most options are public fields assigned directly. webView and headerView are set only
     * through withWebView, and webView must be set before build.
     */
    public final static class Builder {
        public Activity activity;
        public ProgressBar progressBar;
        public View loadingView;
        X5WebView webView;
        View headerView;
        public boolean keepAlive;

        public String url;

        public WebEventListener listener;

        public final Builder withWebView(X5WebView webView, View headerView) {
            this.webView = webView;
            this.headerView = headerView;
            return this;
        }

        public final X5WebViewController build() {
            return new X5WebViewController(this, (byte) 0);
        }
    }

    /**
     * 销毁webView
     *
     * @param webView
     */
    public static void destroyWebView(X5WebView webView) {
        if (webView == null) {
            return;
        }
        // Loading is stopped and the view detached before destroy. The parent must be a ViewGroup;
        // a detached view would throw a NullPointerException on the cast's result.
        webView.stopLoading();
        ((ViewGroup) webView.getParent()).removeView(webView);
        webView.removeAllViews();
        // Passing true also removes disk cache files.
        webView.clearCache(true);
        webView.clearHistory();
        webView.destroy();
    }

}

/*
 * onCreate wires an X5WebViewController around the web view, progress bar and loading view, with
 * this activity as its listener, and then loads the url. The controller reports back through
 * WebEventListener: a finished page hides the loading view, and a page title replaces the screen
 * title only when no title extra was given. Back steps through the page history before it closes
 * the screen. onDestroy hands the view to the controller for teardown before the activity itself
 * is destroyed.
 */
package com.obvadex.web;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.obvadex.common.views.BaseTitleBar;
import com.obvadex.web.client.WebEventListener;
import com.obvadex.web.client.X5WebViewController;
import com.obvadex.web.widget.X5WebView;

/**
 * 网页页面（/web/webActivity）：打开 extras 中的 url，标题取 title，没有时取网页标题
 */
public class WebActivity extends AppCompatActivity implements WebEventListener {

    private X5WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_activity);
        String url = getIntent().getStringExtra("url");
        // setTitle reaches onTitleChanged below, which writes the text into the screen's own title
        // bar.
        setTitle(getIntent().getStringExtra("title"));

        webView = findViewById(R.id.web_view);
        X5WebViewController.Builder builder = new X5WebViewController.Builder();
        builder.activity = this;
        builder.progressBar = (ProgressBar) findViewById(R.id.web_progress);
        builder.loadingView = findViewById(R.id.web_loading);
        builder.url = url;
        builder.listener = this;
        // The controller is built before loadUrl, so events from the first load already reach this
        // listener. With no header view, null is passed.
        builder.withWebView(webView, null).build();
        // With a null or empty url nothing is loaded, and the loading view stays visible.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onFinishUrl() {
        findViewById(R.id.web_loading).setVisibility(View.GONE);
    }

    @Override
    public void onTitleName(String title) {
        // The extra is read again on each call, so an explicit title always wins over page titles.
        if (TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
            setTitle(title);
        }
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // The screen has no action bar: its own bar shows the title.
        BaseTitleBar bar = findViewById(R.id.web_title_bar);
        if (bar != null) {
            bar.setTitle(title);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first walks the page history; only on the first page does it close the screen.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The web view is torn down before super.onDestroy, while the activity still exists.
        X5WebViewController.destroyWebView(webView);
        super.onDestroy();
    }
}

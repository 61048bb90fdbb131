/*
 * Stand-in for the Tencent X5 web core's WebChromeClient (not served); the X5 WebView stand-in
 * passes the system view's progress and title on to it.
 */
package com.tencent.smtt.sdk;

public class WebChromeClient {
    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }
}

/*
 * Static-only facade: get and post return new request builders for a URL, and cancelSubscription
 * stops an RxJava Disposable.
 */
package com.obvadex.network;

import com.obvadex.network.request.GetRequest;
import com.obvadex.network.request.PostRequest;

import io.reactivex.disposables.Disposable;

/**
 * Entry to the network layer: builds requests and cancels running ones.
 */
public final class HttpClient {
    private HttpClient() {
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public static void cancelSubscription(Disposable disposable) {
        // A null or already disposed handle is skipped, so repeated calls on one Disposable are
        // harmless.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}

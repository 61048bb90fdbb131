package com.obvadex.b.main.info;

/**
 * Events of a self-rendered feed ad.
 */
public interface NativeAdListener {
    void onADExposed();

    void onADClicked();

    void onADError(String error);
}

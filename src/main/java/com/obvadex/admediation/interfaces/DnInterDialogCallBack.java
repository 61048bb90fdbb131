package com.obvadex.admediation.interfaces;

/**
 * Events of an interstitial shown in a dialog.
 */
public interface DnInterDialogCallBack {
    void onSuccess();

    void onShow();

    void onADExposure();

    void onADClicked();

    void onADClosed();

    void onADError(int code, String msg);
}

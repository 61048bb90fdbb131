/*
 * An immutable value holding an error's code, message and extra detail, all set in the
 * constructor; OptGdtSplashAd passes the code and message on to onFailed.
 */
package com.obvadex.ad.sdk.api;

/**
 * An OPT SDK error: its code, message and extra detail.
 */
public class AdError {
    private final int code;
    private final String message;
    private final String extMessage;

    public AdError(int code, String message, String extMessage) {
        this.code = code;
        this.message = message;
        this.extMessage = extMessage;
    }

    public String getErrorMessage() {
        return message;
    }

    public int getErrorCode() {
        return code;
    }

    public String getExtMessage() {
        return extMessage;
    }
}

/*
 * Callbacks for a banner, interstitial or template ad: shown, closed, or an error text.
 */
package com.dn.sdk.listener;

public interface IAdListener {
    void onError(String reason);

    void onShow();

    void onClose();
}

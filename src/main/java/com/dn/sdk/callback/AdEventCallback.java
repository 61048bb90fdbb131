/*
 * Callback told when an ad is shown and when it is closed.
 */
package com.dn.sdk.callback;

public interface AdEventCallback {

    void onShow();

    void onClose();

}

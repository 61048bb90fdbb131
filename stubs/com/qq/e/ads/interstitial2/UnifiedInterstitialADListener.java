/* Stand-in for the Tencent GDT ad SDK (not served): the interstitial's callbacks. */
package com.qq.e.ads.interstitial2;

import com.qq.e.comm.util.AdError;

public interface UnifiedInterstitialADListener {
    void onADReceive();
    void onNoAD(AdError adError);
    void onADExposure();
    void onADClicked();
    void onADClosed();
}

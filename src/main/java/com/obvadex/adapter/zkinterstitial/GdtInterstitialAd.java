/*
 * Reuses TtInterstitialAd's argument handling, event forwarding and reports, and replaces only the
 * request. It initialises GDT with the entry's app id, loads the interstitial for its position id
 * and shows it as soon as it is received.
 */
package com.obvadex.adapter.zkinterstitial;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

/**
 * Loads one interstitial through GDT's interstitial and shows it once received, with the events
 * and reports of TtInterstitialAd.
 */
public class GdtInterstitialAd extends TtInterstitialAd {

    private UnifiedInterstitialAD interstitialAd;

    @Override
    protected void load() {
        GDTADManager.getInstance().initWith(activity, currentAd.getUnionInfo().getAppId());
        // The listener reads the interstitialAd field, which is assigned before loadAD is called,
        // so the field is already set when onADReceive asks it to show.
        interstitialAd = new UnifiedInterstitialAD(activity, currentAd.getUnionInfo().getPositionId(), new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                onReceived();
                interstitialAd.show();
            }

            @Override
            public void onNoAD(AdError adError) {
                onFailed(adError.getErrorCode(), adError.getErrorMsg());
            }

            @Override
            public void onADExposure() {
                onExposed();
            }

            @Override
            public void onADClicked() {
                onClicked();
            }

            @Override
            public void onADClosed() {
                onClosed();
            }
        });
        interstitialAd.loadAD();
    }
}

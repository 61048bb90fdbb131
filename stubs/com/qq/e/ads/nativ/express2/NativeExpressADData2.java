/* Stand-in for the Tencent GDT ad SDK (not served): one loaded express ad; rendering makes its plain view and shows it. */
package com.qq.e.ads.nativ.express2;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import java.util.List;
import java.util.Map;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.managers.status.SDKStatus;
import com.qq.e.comm.util.AdError;

public class NativeExpressADData2 {
    private final Context context;
    private AdEventListener listener;
    private View adView;

    public NativeExpressADData2(Context context) {
        this.context = context;
    }

    public View getAdView() {
        return adView;
    }
    public void destroy() { }
    public void setAdEventListener(AdEventListener listener) {
        this.listener = listener;
    }
    public Object setMediaListener(MediaEventListener a0) { return null; }
    /**
     * Rendering here finishes within the call and always succeeds, and exposure is reported at
     * once; the SDK renders the ad's own content and reports exposure when the ad is shown.
     */
    public void render() {
        android.widget.TextView text = new android.widget.TextView(context);
        text.setText("AD");
        adView = text;
        listener.onRenderSuccess();
        listener.onExposed();
    }
}

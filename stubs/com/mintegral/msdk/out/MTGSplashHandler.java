/* Stand-in for the Mintegral ad SDK (not served): the members the app calls; loading answers through the SDK's own callbacks. */
package com.mintegral.msdk.out;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import java.util.List;
import java.util.Map;
import com.mintegral.msdk.MIntegralSDK;

public class MTGSplashHandler {
    public MTGSplashHandler(String a0, String a1) { }
    public void setLoadTimeOut(long a0) { }
    public void setLogoView(RelativeLayout a0, int a1, int a2) { }
    public void onResume() { }
    public Object setSplashLoadListener(MTGSplashLoadListener a0) { return null; }
    public void onDestroy() { }
    public Object setSplashShowListener(MTGSplashShowListener a0) { return null; }
    public void loadAndShow(ViewGroup a0) { }
}

/* Stand-in for the Mintegral ad SDK (not served): the members the app calls; loading answers through the SDK's own callbacks. */
package com.mintegral.msdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import java.util.List;
import java.util.Map;
import com.mintegral.msdk.out.MIntegralSDKFactory;
import com.mintegral.msdk.out.MTGRewardVideoHandler;
import com.mintegral.msdk.out.MTGSplashHandler;
import com.mintegral.msdk.out.MTGSplashLoadListener;
import com.mintegral.msdk.out.MTGSplashShowListener;
import com.mintegral.msdk.out.RewardVideoListener;
import com.mintegral.msdk.out.SDKInitStatusListener;

public class MIntegralSDK {
    public Map<String, String> getMTGConfigurationMap(String appId, String appKey) {
        Map<String, String> map = new java.util.HashMap<>();
        map.put("appId", appId);
        map.put("appKey", appKey);
        return map;
    }
    public Object init(Map<String,String> a0, Activity a1, SDKInitStatusListener a2) { return null; }
}

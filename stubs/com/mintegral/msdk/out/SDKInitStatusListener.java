/* Stand-in for the Mintegral ad SDK (not served): the members the app calls; loading answers through the SDK's own callbacks. */
package com.mintegral.msdk.out;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import java.util.List;
import java.util.Map;
import com.mintegral.msdk.MIntegralSDK;

public interface SDKInitStatusListener {
    void onInitSuccess();
    void onInitFail();
}

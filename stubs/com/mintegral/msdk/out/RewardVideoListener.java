/* Stand-in for the Mintegral ad SDK (not served): the members the app calls; loading answers through the SDK's own callbacks. */
package com.mintegral.msdk.out;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import java.util.List;
import java.util.Map;
import com.mintegral.msdk.MIntegralSDK;

public interface RewardVideoListener {
    void onVideoLoadSuccess(String s, String s1);
    void onLoadSuccess(String s, String s1);
    void onVideoLoadFail(String errorMsg);
    void onShowFail(String s);
    void onVideoAdClicked(String s, String s1);
    void onVideoComplete(String s, String s1);
    void onEndcardShow(String s, String s1);
    void onAdShow();
    void onAdClose(boolean b, String s, float v);
}

package com.obvadex.ad.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import java.util.List;
import java.util.Map;
import com.obvadex.ad.sdk.JNILibs;
import com.obvadex.ad.sdk.api.listener.InterstitialAdListener;
import com.obvadex.ad.sdk.api.listener.RewardVideoAdListener;

public class ADSDK {
    public interface InitListener {
        void initSuccess();
        void initFailed(int code, String msg);
    }
    public static Object init(Context a0, InitListener a1) { return null; }
    public static Object init(Activity a0, InitListener a1) { return null; }
    public static Object loadRewardVideoAd(AdRequest a0, RewardVideoAdListener a1) { return null; }
    public static void loadRewardVideoAdData(AdRequest a0, RewardVideoAdListener a1) { }
    public static Object loadInterstitialAd(AdRequest a0, InterstitialAdListener a1) { return null; }
    public static void setGlobalData(String a0) { }
    public static void showRewardVideoAd(AdRequest a0, RewardVideoAdListener a1) { }
}

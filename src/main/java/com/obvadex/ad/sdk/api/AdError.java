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

public class AdError {
    public String getErrorMessage() { return null; }
    public int getErrorCode() { return 0; }
    public String getExtMessage() { return null; }
}

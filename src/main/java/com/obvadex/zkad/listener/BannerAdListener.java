/*
 * Receives a banner load's result: ZKAdNative.loadBannerAd posts onBannerAdLoad with a one-ad
 * list, or onAdError, on the main thread.
 */
package com.obvadex.zkad.listener;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import java.util.List;
import java.util.Map;
import com.obvadex.zkad.bean.NativeInformationAd;
import com.obvadex.zkad.bean.ZKBannerAd;
import com.obvadex.zkad.bean.ZKInfoTemplateAd;
import com.obvadex.zkad.bean.ZkAdRequest;
import com.obvadex.zkad.managers.ZKAdManagerHolder;
import com.obvadex.zkad.managers.ZKAdNative;
import com.obvadex.zkad.nomixutils.PreLoadVideoUtils;

public interface BannerAdListener {
    /**
     * ZKAdNative passes NO_AD when the request or its position id is missing.
     */
    void onAdError(int i, String str);
    void onBannerAdLoad(List<ZKBannerAd> list);
}

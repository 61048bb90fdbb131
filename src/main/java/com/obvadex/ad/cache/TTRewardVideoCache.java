/*
 * Asks the RewardVideoCache3 singleton to preload one reward video ad and reports the attempt.
 * excute turns the positional payload into fields, selects the ad entry at the given index, logs
 * its union app and position ids, and starts the preload with a cache callback. Failures on either
 * path go to the transfer callback with the list and index: 100014 when the preload later fails,
 * 100061 when setup throws.
 */
package com.obvadex.ad.cache;

import android.app.Activity;

import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.interfaces.DnAdTransferCallBack;
import com.obvadex.admediation.interfaces.DnCacheCallBack;
import com.obvadex.ad.mintegral.RewardVideoCache3;
import com.obvadex.mediation.request.AdTask;
import com.obvadex.ad.util.LogFileWriter;
import com.obvadex.ad.util.Logger;
import com.obvadex.ad.util.StorageUtils;
import com.obvadex.sdk.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.b.start.DnAdNative;

import java.util.List;

public class TTRewardVideoCache extends AdTask {

    private ObvaDexAdNative.RewardVideoAdCacheListener rewardListener;
    public ObvaDexAD ad;
    private Activity activity;
    private List<NewAdInfo.DataBean> adInfoList;
    private int adIndex = 0;
    private DnAdTransferCallBack transferCallback;
    private String sourceTag;
    private DnAdNative adNative;

    private Object[] params;
    private NewAdInfo.DataBean adInfo;
    private String extraInfo;

    @Override
    public void excute(String code, Object objects) {
        Logger.logDebug("excute: RewardVideoCacheTT :" + System.currentTimeMillis());
        try {
            // The payload must be an Object[] of at least 8 slots: 0 Activity, 1 ObvaDexAD, 2 ad
            // info list, 3 cache listener, 4 Integer index, 5 transfer callback, 6 source tag, 7
            // DnAdNative. A wrong type or a short array throws into the catch below.
            Object[] objectsTT = (Object[]) objects;
            params = objectsTT;
            activity = (Activity) objectsTT[0];
            ad = (ObvaDexAD) objectsTT[1];
            adInfoList = (List<NewAdInfo.DataBean>) objectsTT[2];
            adIndex = (Integer) objectsTT[4];
            // An index out of range or a null slot 4 throws here, so no preload starts and the
            // catch reports 100061.
            adInfo = adInfoList.get(adIndex);
            rewardListener = (ObvaDexAdNative.RewardVideoAdCacheListener) params[3];
            transferCallback = (DnAdTransferCallBack) params[5];
            sourceTag = (String) params[6];
            adNative = (DnAdNative) params[7];
            extraInfo = adInfo.getExtra_info();
            // Calling getUnionInfo() here means an entry without union info throws into the catch
            // before the preload is started.
            Logger.logDebugWithFlag(true, "TT appid:" + adInfo.getUnionInfo().getAppId());
            Logger.logDebugWithFlag(true, "TT position:" + adInfo.getUnionInfo().getPositionId());

            // Callbacks fire after excute has returned, so the outer catch never sees a preload
            // failure.
            RewardVideoCache3.getInstance().preLoadAd(activity, ad, adInfo, sourceTag, adNative, rewardListener, new DnCacheCallBack() {
                @Override
                public void success() {
                    Logger.logDebug("TT Video 缓存成功！");
                }

                @Override
                public void fail(String errorMsg) {
                    // The message is logged before forwarding; a throw from the forwarding is only
                    // printed.
                    Logger.logDebug("TT Video 缓存失败:" + errorMsg);
                    try {
                        if (transferCallback != null) {
                            transferCallback.onErrorRewardVideoCache(adInfoList, adIndex, 100014, errorMsg, sourceTag, ad.getPositionid(), rewardListener, adNative);
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            });
            //缓存
            reportAdEvent(activity, "radac", ad, adInfo, "", "", sourceTag, extraInfo);
            // The "radac" report above marks the preload as issued, not finished; this file log
            // reads ad's position id, hence the null check.
            if (ad != null) {
                LogFileWriter.logEvent("BI上报:头条PreLoad激励视频", sourceTag, ad.getPositionid(), "radac", "");
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            String stack = StorageUtils.getStackTraceString(throwable);
            Logger.logWarning("TTRewardVideoCache:" + stack);
            try {
                if (transferCallback != null) {
                    // A throw before slot 5 was read leaves transferCallback at any earlier value,
                    // null on a fresh task. A null ad makes this call throw, and the inner catch
                    // absorbs that so both reports below still go out.
                    transferCallback.onErrorRewardVideoCache(adInfoList, adIndex, 100061, stack, sourceTag, ad.getPositionid(), rewardListener, adNative);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

            reportAdEvent(activity, "rade", ad, adInfo, "100061", stack, sourceTag, extraInfo);
            // Carries the same code and stack as the "rade" report but no ad or ad info.
            reportAdEvent(activity, "adep", null, null, "100061", stack, sourceTag, extraInfo);
        }
    }
}

/*
 * Preloads a reward video for one ad list entry through the reward manager singleton's preload
 * call. excute unpacks eight argument slots into fields, selects the entry by index, and passes it
 * on with a DnCacheCallBack whose fail forwards to the transfer callback with code 100014 and
 * whose success only logs. No event is sent on the normal path. The "rade" and "adep" events go
 * out only from the catch, together with an error callback using code 100062.
 */
package com.obvadex.ad.cache;

import android.app.Activity;

import com.obvadex.ad.mintegral.MintegralRewardManager;
import com.obvadex.mediation.request.AdTask;
import com.obvadex.ad.util.Logger;
import com.obvadex.ad.util.StorageUtils;
import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.interfaces.DnAdTransferCallBack;
import com.obvadex.admediation.interfaces.DnCacheCallBack;
import com.obvadex.sdk.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.b.start.DnAdNative;

import java.util.List;

public class MtgRewardVideoCache extends AdTask {

    private Object[] args;
    private Activity activity;
    private String adTag;
    ObvaDexAdNative.RewardVideoAdCacheListener listener;
    private DnAdTransferCallBack transferCallBack;
    private List<NewAdInfo.DataBean> adList;
    private int adIndex = 0;
    public ObvaDexAD obvaDexAd;
    private NewAdInfo.DataBean adInfo;
    private String extraInfo;
    private DnAdNative adNative;

    @Override
    public void excute(String s, Object o) {
        Logger.logDebug("excute: MTG CacheRewardVideo :" + System.currentTimeMillis());
        try {
            // Slot order is 0 Activity, 1 ObvaDexAD, 2 ad list, 3 listener, 4 index, 5 transfer
            // callback, 6 tag, 7 DnAdNative; fewer than eight slots or a wrong type throws into
            // the catch.
            args = (Object[]) o;
            activity = (Activity) args[0];
            obvaDexAd = (ObvaDexAD) args[1];
            adList = (List<NewAdInfo.DataBean>) args[2];
            adIndex = (int) args[4];
            // Throws IndexOutOfBoundsException when the index is negative or not below the list
            // size, for example 2 on a two-entry list; listener and transferCallBack are then not
            // yet set by this call.
            adInfo = adList.get(adIndex);
            listener = (ObvaDexAdNative.RewardVideoAdCacheListener) args[3];
            transferCallBack = (DnAdTransferCallBack) args[5];
            adTag = (String) args[6];
            adNative = (DnAdNative) args[7];
            extraInfo = adInfo.getExtra_info();

            MintegralRewardManager.getInstance().preload(activity, obvaDexAd, adInfo, adTag, adNative, listener, new DnCacheCallBack() {
                @Override
                public void fail(String msg) {
                    try {
                        if (transferCallBack != null) {
                            // Code 100014 marks a loader failure, kept apart from the 100062 used
                            // when excute itself throws.
                            transferCallBack.onErrorRewardVideoCache(adList, adIndex, 100014, msg, adTag, obvaDexAd.getPositionid(), listener, adNative);
                        }
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }

                @Override
                public void success() {
                    Logger.logDebugWithFlag(true, "MTG激励视频缓存成功!");
                }
            });
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            String errorMsg = StorageUtils.getStackTraceString(throwable);
            Logger.logWarning("MTGRewardVideoCache:" + errorMsg);
            // Kept in its own try so that a throw from the callback, or from getPositionid on a
            // null obvaDexAd, does not stop the two events below.
            try {
                if (transferCallBack != null) {
                    transferCallBack.onErrorRewardVideoCache(adList, adIndex, 100062, errorMsg, adTag, obvaDexAd.getPositionid(), listener, adNative);
                }
            } catch (Throwable throwable2) {
                throwable2.printStackTrace();
            }
            sendEventMessage(activity, "rade", obvaDexAd, adInfo, "100062", errorMsg, adTag, extraInfo);
            // Sent with null ad objects, carrying only the code, the stack trace text, the tag and
            // the extra info.
            sendEventMessage(activity, "adep", null, null, "100062", errorMsg, adTag, extraInfo);
        }
    }
}

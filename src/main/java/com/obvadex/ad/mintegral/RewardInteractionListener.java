/*
 * Relays playback events of a preloaded reward video from the ad SDK to the app. Each callback
 * looks up the registry entry stored under the load listener's `dan` key. It forwards the event to
 * the app's listener and reports it through the shared RewardVideoCache with the entry's request
 * id and extra info. It also writes a log line when `dan` carries an ObvaDexAD. Dismissal and
 * playback errors end the cycle: they drop the registry entry and clear the preload markers
 * through removeCache.
 */
package com.obvadex.ad.mintegral;

import com.obvadex.ad.util.LogFileWriter;
import com.obvadex.ad.util.Logger;
import com.obvadex.ad.util.RewardReporter;
import com.obvadex.b.global.DnGlobal;
import com.kwad.sdk.api.KsRewardVideoAd;

class RewardInteractionListener implements KsRewardVideoAd.RewardAdInteractionListener {

    /**
     * Load-time context shared with the load listener; its `dan`, activity, callback, ad and cache
     * supply the keys and targets of every event below.
     */
    final RewardLoadListener loadListener;

    RewardInteractionListener(RewardLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void onAdClicked() {
        Logger.logDebug("KS RewardVideo onAdClicked");
        // Events arriving after the entry was removed, by dismissal or error, are only written to
        // the debug log.
        if (CacheCallback.getInstance().contains(loadListener.dan)) {

            CacheCallback.CacheEntry entry = CacheCallback.getInstance().get(loadListener.dan);
            entry.listener.onAdVideoBarClick();

            loadListener.rewardVideoCache.reportEvent(loadListener.activity, "ckads", loadListener.dan.obvaDexAD, entry.bean, "", "", entry.reqId, entry.bean.getExtra_info());

            if (loadListener.dan.obvaDexAD != null) {
                LogFileWriter.logEvent("BI上报:快手PreLoad激励视频", entry.reqId, loadListener.dan.obvaDexAD.getPositionid(), "ckads", "");
            }
        }
    }

    @Override
    public void onPageDismiss() {

        Logger.logDebug("KS RewardVideo onAdClose");

        if (CacheCallback.getInstance().contains(loadListener.dan)) {

            CacheCallback.CacheEntry entry = CacheCallback.getInstance().get(loadListener.dan);
            entry.listener.onAdClose();

            loadListener.rewardVideoCache.reportEvent(loadListener.activity, "adclose", loadListener.dan.obvaDexAD, entry.bean, "", "", entry.reqId, entry.bean.getExtra_info());
            // The entry is dropped after its close report, so later callbacks for this key find
            // nothing to forward.
            CacheCallback.getInstance().remove(loadListener.dan);
            if (loadListener.dan.obvaDexAD != null) {
                LogFileWriter.logEvent("BI上报:快手PreLoad激励视频", entry.reqId, loadListener.dan.obvaDexAD.getPositionid(), "adclose", "");
            }
        }
        // Runs even when no entry exists, so the preload markers for `dan` are cleared on every
        // dismissal.
        loadListener.rewardVideoCache.removeCache(loadListener.dan);
    }


    @Override
    public void onRewardVerify() {

        Logger.logDebug("KS RewardVideo onRewardVerify");

        if (CacheCallback.getInstance().contains(loadListener.dan)) {
            CacheCallback.CacheEntry entry = CacheCallback.getInstance().get(loadListener.dan);

            // The request id is stored globally first and RewardReporter reads it back from there;
            // the position id comes from the load listener's own ad, not from `dan`'s ObvaDexAD.
            DnGlobal.getInstance().rewardVerifyReqid = entry.reqId;
            RewardReporter.reportReward(DnGlobal.getInstance().rewardVerifyReqid, loadListener.ad.getPositionid());

            loadListener.rewardVideoCache.reportEvent(loadListener.activity, "adreward", loadListener.dan.obvaDexAD, entry.bean, "", "", entry.reqId, entry.bean.getExtra_info());
            // The app listener is told the reward is verified, always with true.
            entry.listener.onRewardVerify(true);
            if (loadListener.dan.obvaDexAD != null) {
                LogFileWriter.logEvent("BI上报:快手PreLoad激励视频奖励成功", entry.reqId, loadListener.dan.obvaDexAD.getPositionid(), "adreward", "");
            }
        }
    }

    @Override
    public void onVideoPlayEnd() {
        Logger.logDebug("KS RewardVideo onVideoComplete");
        if (CacheCallback.getInstance().contains(loadListener.dan)) {

            CacheCallback.CacheEntry entry = CacheCallback.getInstance().get(loadListener.dan);
            entry.listener.onVideoComplete();
            loadListener.rewardVideoCache.reportEvent(loadListener.activity, "exadvs", loadListener.dan.obvaDexAD, entry.bean, "", "", entry.reqId, entry.bean.getExtra_info());
            if (loadListener.dan.obvaDexAD != null) {
                LogFileWriter.logEvent("BI上报:快手PreLoad激励视频", entry.reqId, loadListener.dan.obvaDexAD.getPositionid(), "exadvs", "");
            }
        }
    }

    @Override
    public void onVideoPlayError(int i, int i1) {

        Logger.logDebug("KS RewardVideo onAdError：" + i1);

        if (CacheCallback.getInstance().contains(loadListener.dan)) {

            CacheCallback.CacheEntry entry = CacheCallback.getInstance().get(loadListener.dan);

            // Chooses who hears the error. With no flag for `dan`, or a false one, the load
            // callback fails; only a true flag, set after a successful load, sends it to the app
            // listener. For example, i1 = 3 with an empty flag map gives callback.fail("3"), while
            // a true flag gives entry.listener.onError(i, "3").
            if (!(RewardVideoCache.preloadFlags.size() > 0 && RewardVideoCache.preloadFlags.get(loadListener.dan) != null) || !RewardVideoCache.preloadFlags.get(loadListener.dan)) {
                loadListener.callback.fail(i1 + "");
            } else if (RewardVideoCache.preloadFlags.get(loadListener.dan)) {
                entry.listener.onError(i, i1 + "");
            }
            // Reported with the fixed code 100014 and the second error number as text.
            loadListener.rewardVideoCache.reportEvent(loadListener.activity, "rade", loadListener.dan.obvaDexAD, entry.bean, "100014", i1 + "", entry.reqId, entry.bean.getExtra_info());
            if (loadListener.dan.obvaDexAD != null) {
                LogFileWriter.logEvent("BI上报:快手PreLoad激励视频错误", entry.reqId, loadListener.dan.obvaDexAD.getPositionid(), "rade", "错误信息：" + i1);
            }
            CacheCallback.getInstance().remove(loadListener.dan);
        } else {
            loadListener.callback.fail(i1 + "");
            if (loadListener.dan.obvaDexAD != null) {
                LogFileWriter.writeTimestampedLog("BI上报:快手PreLoad激励视频错误:" + loadListener.dan.obvaDexAD.getPositionid() + "_BI代码_radfe 失败信息：" + i1 + "__");
            }
        }
        loadListener.rewardVideoCache.removeCache(loadListener.dan);
    }

    @Override
    public void onVideoPlayStart() {
        Logger.logDebug("KS RewardVideo onAdShow");
        if (CacheCallback.getInstance().contains(loadListener.dan)) {

            CacheCallback.CacheEntry entry = CacheCallback.getInstance().get(loadListener.dan);
            // Playback start is what the app listener receives as onAdShow.
            entry.listener.onAdShow();
            loadListener.rewardVideoCache.reportEvent(loadListener.activity, "exads", loadListener.dan.obvaDexAD, entry.bean, "", "", entry.reqId, entry.bean.getExtra_info());
            if (loadListener.dan.obvaDexAD != null) {
                LogFileWriter.logEvent("BI上报:快手PreLoad激励视频", entry.reqId, loadListener.dan.obvaDexAD.getPositionid(), "exads", "");
            }

        }
    }
}

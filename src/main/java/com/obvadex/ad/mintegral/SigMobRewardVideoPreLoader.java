/*
 * Runs a SigMob rewarded-video preload and its later show for one DnAdNative. preLoad starts
 * WindAds with the bean's app id and key, registers a per-placement listener, points the shared
 * WindRewardedVideoAd at byPlacement, stores a RewardVideoCache4 entry and only then calls loadAd.
 * A load success marks the native in preLoadSuccess, DnGlobal.preLoadChannelMap and
 * AppListManager.nativeAdPositionMap, and sets its isPreLoadSuccess flag. show checks that flag
 * and the SDK's readiness before playing. Failures and closes drop the cache entry and call
 * remove.
 */
package com.obvadex.ad.mintegral;

import android.app.Activity;

import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.interfaces.DnCacheCallBack;
import com.obvadex.mediation.config.AppListManager;
import com.obvadex.ad.util.LogFileWriter;
import com.obvadex.ad.util.Logger;
import com.obvadex.ad.util.RewardReporter;
import com.obvadex.b.global.DnGlobal;
import com.obvadex.sdk.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.b.start.DnAdNative;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAdOptions;
import com.sigmob.windad.WindAds;
import com.sigmob.windad.rewardedVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardedVideo.WindRewardInfo;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAd;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAdListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Preloads a SigMob rewarded video and routes each SDK callback to the cache entry that
 * RewardVideoCache4 keeps for the given DnAdNative. Callbacks that find no entry are ignored,
 * except the failure callbacks, which still report the failure through cacheCallBack.
 */
public class SigMobRewardVideoPreLoader extends AdEventBase {

  private final static String TAG = "PreLoadGDTAd";
  /**
   * Holder-class idiom: INSTANCE is built on the first getInstance call, and class loading makes
   * that creation happen once.
   */
  private static class SingletonHolder {
    private static final SigMobRewardVideoPreLoader INSTANCE = new SigMobRewardVideoPreLoader();
  }

  public static SigMobRewardVideoPreLoader getInstance() {
    return SingletonHolder.INSTANCE;
  }

  /**
   * Private, so getInstance is the only way to get the preloader.
   */
  private SigMobRewardVideoPreLoader() {
  }
  /**
   * Set to true only after a load succeeds. The failure callbacks read it: if true, the error goes
   * to the entry's listener; if absent, it goes to cacheCallBack.fail. remove() clears the key.
   */
  public static Map<ObvaDexAdNative,Boolean> preLoadSuccess = new HashMap<>();

  /**
   * The SDK holds one listener for all placements, so each preload's listener is kept here under
   * its placement id and the SDK's callbacks go to the one for their placement.
   */
  private static final Map<String, WindRewardedVideoAdListener> listeners = new HashMap<>();
  /**
   * This is the single listener given to the SDK, and it forwards each callback to the entry in
   * listeners for its placement id. A callback for a placement with no entry is dropped. A later
   * preLoad for the same placement id replaces the earlier listener, so from then on the callbacks
   * act on the newer call's native and cacheCallBack.
   */
  private static final WindRewardedVideoAdListener byPlacement = new WindRewardedVideoAdListener() {
    @Override
    public void onVideoAdLoadSuccess(String placementId) {
      if (listeners.get(placementId) != null) listeners.get(placementId).onVideoAdLoadSuccess(placementId);
    }

    @Override
    public void onVideoAdPreLoadSuccess(String placementId) {
      if (listeners.get(placementId) != null) listeners.get(placementId).onVideoAdPreLoadSuccess(placementId);
    }

    @Override
    public void onVideoAdPreLoadFail(String placementId) {
      if (listeners.get(placementId) != null) listeners.get(placementId).onVideoAdPreLoadFail(placementId);
    }

    @Override
    public void onVideoAdPlayStart(String placementId) {
      if (listeners.get(placementId) != null) listeners.get(placementId).onVideoAdPlayStart(placementId);
    }

    @Override
    public void onVideoAdPlayEnd(String placementId) {
      if (listeners.get(placementId) != null) listeners.get(placementId).onVideoAdPlayEnd(placementId);
    }

    @Override
    public void onVideoAdLoadError(WindAdError error, String placementId) {
      if (listeners.get(placementId) != null) listeners.get(placementId).onVideoAdLoadError(error, placementId);
    }

    @Override
    public void onVideoAdPlayError(WindAdError error, String placementId) {
      if (listeners.get(placementId) != null) listeners.get(placementId).onVideoAdPlayError(error, placementId);
    }

    @Override
    public void onVideoAdClicked(String placementId) {
      if (listeners.get(placementId) != null) listeners.get(placementId).onVideoAdClicked(placementId);
    }

    @Override
    public void onVideoAdClosed(WindRewardInfo windRewardInfo, String placementId) {
      if (listeners.get(placementId) != null) listeners.get(placementId).onVideoAdClosed(windRewardInfo, placementId);
    }
  };

  /**
   * flowId becomes the entry's requestId and adCacheListener its listener. cacheCallBack gets
   * success on load, and fail for failures that come while preLoadSuccess is not true for this
   * native. A Throwable inside the try is only printed, so a throw from startWithOptions, for
   * example, ends the call with no callback at all.
   */
  public void preLoad(final Activity activity, final ObvaDexAD obvaDexAD, final NewAdInfo.DataBean dataBean, final String flowId, final DnAdNative obvaDexAdNative,
      final ObvaDexAdNative.RewardVideoAdCacheListener adCacheListener, final DnCacheCallBack cacheCallBack) {
    // These two lines are outside the try, so dataBean and its union info must be non-null or
    // preLoad throws to the caller.
    Logger.logDebugWithFlag(true,"appId:"+dataBean.getUnionInfo().getAppId());
    Logger.logDebugWithFlag(true,"positionId:"+dataBean.getUnionInfo().getPositionId());
    try {
      // The SDK is started again on every preLoad, each time with this bean's app id and app key.
      WindAds.sharedAds().startWithOptions(activity, new WindAdOptions(dataBean.getUnionInfo().getAppId(), dataBean.getUnionInfo().getAppKey()));
      // The request is built from the bean's position id; its placement id keys listeners and the
      // readiness check in show.
      final WindRewardAdRequest request = new WindRewardAdRequest(dataBean.getUnionInfo().getPositionId(), "", null);
      final WindRewardedVideoAd ad = WindRewardedVideoAd.sharedInstance();
      // Each call keeps a new listener under its placement id; byPlacement hands it the SDK's
      // callbacks for that placement. Its callbacks act on this call's obvaDexAdNative and
      // cacheCallBack.
      listeners.put(request.getPlacementId(), new WindRewardedVideoAdListener() {
        @Override
        public void onVideoAdLoadSuccess(final String placementId) {
          Logger.logDebug("SigMob RewardVideo onVideoAdLoadSuccess：");
          // cacheCallBack.success runs first, before the maps record the success and before any
          // cached listener hears of it.
          cacheCallBack.success();
          // From here on, failure callbacks for this native go to the entry's listener rather than
          // to cacheCallBack.fail.
          preLoadSuccess.put(obvaDexAdNative,true);
          DnGlobal.getInstance().preLoadChannelMap.put(obvaDexAdNative,true);
          // Records "SigMob" as the channel for this native; show removes it again.
          AppListManager.nativeAdPositionMap.put(obvaDexAdNative,"SigMob");
          // show refuses to play until this flag is true, and remove does not reset it.
          obvaDexAdNative.isPreLoadSuccess = true;
          // A successful load fires both onADLoad and onVideoCached on the cached listener, then
          // reports "rads".
          if (RewardVideoCache4.getInstance().isCached(obvaDexAdNative)) {
            RewardVideoCache4.CacheEntry entry = RewardVideoCache4.getInstance()
                .getCache(obvaDexAdNative);
            entry.listener.onADLoad();
            entry.listener.onVideoCached();
            // The event carries the entry's bean, requestId and extra info, not the preLoad
            // arguments.
            reportEvent(activity, "rads",obvaDexAdNative.obvaDexAD,entry.dataBean,"","",entry.requestId,entry.dataBean.getExtra_info());
            // The null check guards only the log line; reportEvent above receives
            // obvaDexAdNative.obvaDexAD as it is.
            if (obvaDexAdNative.obvaDexAD!=null){
              LogFileWriter.logEvent("BI上报:SigMob PreLoad激励视频", entry.requestId, obvaDexAdNative.obvaDexAD.getPositionid(),"rads","");
            }
          }
        }

        @Override
        public void onVideoAdPreLoadSuccess(String s) {
          // Only logged; the success itself is handled in onVideoAdLoadSuccess.
          Logger.logDebug("SigMob RewardVideo onVideoAdPreLoadSuccess：");

        }

        @Override
        public void onVideoAdPreLoadFail(String s) {
          Logger.logDebug("SigMob RewardVideo onVideoAdPreLoadFail：");
          if (RewardVideoCache4.getInstance().isCached(obvaDexAdNative)) {
            RewardVideoCache4.CacheEntry entry = RewardVideoCache4.getInstance()
                .getCache(obvaDexAdNative);

            // Routing example: after onVideoAdLoadSuccess has stored true, a preload failure goes
            // to entry.listener.onError(100021, ...). Before any success the key is absent, so
            // cacheCallBack.fail gets the message instead. A stored false would also go to
            // cacheCallBack.
            if (preLoadSuccess.size()>0 && preLoadSuccess.get(obvaDexAdNative)!=null) {
              if (preLoadSuccess.get(obvaDexAdNative)){
                entry.listener.onError(100021, "激励视频缓存失败！");
              }else {
                cacheCallBack.fail("激励视频缓存失败！");
              }
            }else {
              cacheCallBack.fail("激励视频缓存失败！");
            }
            // The event is reported with code "100014", whichever receiver was told above.
            reportEvent(activity, "rade",obvaDexAdNative.obvaDexAD,entry.dataBean,"100014","激励视频缓存失败！",entry.requestId,entry.dataBean.getExtra_info());
            if (obvaDexAdNative.obvaDexAD!=null){
              LogFileWriter.logEvent("BI上报:SigMob PreLoad激励视频PreLoad错误", entry.requestId, obvaDexAdNative.obvaDexAD.getPositionid(),"rade","");
            }
            // Dropping the entry makes a later show() log that nothing is cached instead of
            // showing a failed ad.
            RewardVideoCache4.getInstance().removeCache(obvaDexAdNative);
          }else {
            // With no entry there is neither a listener nor report data, so only a timestamped log
            // and cacheCallBack.fail remain.
            if (obvaDexAdNative.obvaDexAD!=null){
              LogFileWriter.writeTimestampedLog("BI上报:SigMob PreLoad激励视频PreLoad错误:"+obvaDexAdNative.obvaDexAD.getPositionid()+"_BI代码_rade 失败信息：激励视频缓存失败！__");
            }
            cacheCallBack.fail("激励视频缓存失败！");
          }
          // This runs whether or not an entry existed, so the preload maps never keep a failed
          // native.
          remove(obvaDexAdNative);
        }

        @Override
        public void onVideoAdLoadError(WindAdError windAdError, String s) {
          Logger.logDebug("SigMob RewardVideo onAdError：" + windAdError.getMessage());
          // Uses the same three-way routing as onVideoAdPreLoadFail, but with the SDK's own error
          // code and message.
          if (RewardVideoCache4.getInstance().isCached(obvaDexAdNative)) {
            RewardVideoCache4.CacheEntry entry = RewardVideoCache4.getInstance()
                .getCache(obvaDexAdNative);

            if (preLoadSuccess.size()>0 && preLoadSuccess.get(obvaDexAdNative)!=null) {
              if (preLoadSuccess.get(obvaDexAdNative)){
                entry.listener.onError(windAdError.getErrorCode(), windAdError.getMessage());
              }else {
                cacheCallBack.fail(windAdError.getMessage());
              }
            }else {
              cacheCallBack.fail(windAdError.getMessage());
            }
            // The listener got the SDK's error code, but the report still carries the code
            // "100014".
            reportEvent(activity, "rade",obvaDexAdNative.obvaDexAD,entry.dataBean,"100014",windAdError.getMessage(),entry.requestId,entry.dataBean.getExtra_info());
            if (obvaDexAdNative.obvaDexAD!=null){
              LogFileWriter.logEvent("BI上报:SigMob PreLoad激励视频Load错误", entry.requestId, obvaDexAdNative.obvaDexAD.getPositionid(),"rade","错误信息："+windAdError.getMessage());
            }
            // The entry is dropped, so a later show finds nothing cached.
            RewardVideoCache4.getInstance().removeCache(obvaDexAdNative);
          }else {
            cacheCallBack.fail(windAdError.getMessage());
            if (obvaDexAdNative.obvaDexAD!=null){
              LogFileWriter.writeTimestampedLog("BI上报:SigMob PreLoad激励视频Load错误:"+obvaDexAdNative.obvaDexAD.getPositionid()+"_BI代码_rade 失败信息："+windAdError.getMessage() +"__");
            }
          }
          remove(obvaDexAdNative);
        }

        @Override
        public void onVideoAdPlayStart(String s) {
          Logger.logDebug("SigMob RewardVideo onVideoAdPlayStart");
          // A play start for a native with no entry is only logged, with no listener call and no
          // report.
          if (RewardVideoCache4.getInstance().isCached(obvaDexAdNative)) {
            RewardVideoCache4.CacheEntry entry = RewardVideoCache4.getInstance()
                .getCache(obvaDexAdNative);

            entry.listener.onAdShow();
            reportEvent(activity, "exads",obvaDexAdNative.obvaDexAD,entry.dataBean,"","",entry.requestId,entry.dataBean.getExtra_info());
            if (obvaDexAdNative.obvaDexAD!=null){
              LogFileWriter.logEvent("BI上报:SigMob PreLoad激励视频", entry.requestId, obvaDexAdNative.obvaDexAD.getPositionid(),"exads","");
            }

          }
        }

        @Override
        public void onVideoAdPlayError(final WindAdError windAdError, final String s) {
          Logger.logDebug("SigMob RewardVideo onAdError：" + windAdError.getMessage());
          // A play error routes like a load error. The entry and the preload maps are then
          // dropped, so this preload cannot be shown again.
          if (RewardVideoCache4.getInstance().isCached(obvaDexAdNative)) {
            RewardVideoCache4.CacheEntry entry = RewardVideoCache4.getInstance()
                .getCache(obvaDexAdNative);
            if (preLoadSuccess.size()>0 && preLoadSuccess.get(obvaDexAdNative)!=null){
              if (preLoadSuccess.get(obvaDexAdNative)){
                entry.listener.onError(windAdError.getErrorCode(), windAdError.getMessage());
              }else {
                cacheCallBack.fail(windAdError.getMessage());
              }
            }else {
              cacheCallBack.fail(windAdError.getMessage());
            }

            reportEvent(activity, "rade",obvaDexAdNative.obvaDexAD,entry.dataBean,"100014",windAdError.getMessage(),entry.requestId,entry.dataBean.getExtra_info());

            if (obvaDexAdNative.obvaDexAD!=null){
              LogFileWriter.logEvent("BI上报:SigMob PreLoad激励视频Play错误", entry.requestId, obvaDexAdNative.obvaDexAD.getPositionid(),"rade","错误信息："+windAdError.getMessage());
            }
            RewardVideoCache4.getInstance().removeCache(obvaDexAdNative);
          }else {
            if (obvaDexAdNative.obvaDexAD!=null){
              LogFileWriter.writeTimestampedLog("BI上报:SigMob PreLoad激励视频Play错误:"+obvaDexAdNative.obvaDexAD.getPositionid()+"_BI代码_rade 失败信息："+windAdError.getMessage() +"__");
            }
            cacheCallBack.fail(windAdError.getMessage());
          }
          remove(obvaDexAdNative);
        }

        @Override
        public void onVideoAdPlayEnd(String s) {
          // The end of play keeps the entry; only the close, failure and error callbacks drop it.
          Logger.logDebug("SigMob RewardVideo onVideoComplete");
          if (RewardVideoCache4.getInstance().isCached(obvaDexAdNative)) {
            RewardVideoCache4.CacheEntry entry = RewardVideoCache4.getInstance()
                .getCache(obvaDexAdNative);
            entry.listener.onVideoComplete();
            reportEvent(activity, "exadvs",obvaDexAdNative.obvaDexAD,entry.dataBean,"","",entry.requestId,entry.dataBean.getExtra_info());
            if (obvaDexAdNative.obvaDexAD!=null){
              LogFileWriter.logEvent("BI上报:SigMob PreLoad激励视频", entry.requestId, obvaDexAdNative.obvaDexAD.getPositionid(),"exadvs","");
            }

          }
        }

        @Override
        public void onVideoAdClicked(String s) {
          // A click is reported as "ckads" and forwarded as onAdVideoBarClick.
          Logger.logDebug("SigMob RewardVideo onAdClicked");
          if (RewardVideoCache4.getInstance().isCached(obvaDexAdNative)) {
            RewardVideoCache4.CacheEntry entry = RewardVideoCache4.getInstance()
                .getCache(obvaDexAdNative);
            entry.listener.onAdVideoBarClick();
            reportEvent(activity, "ckads",obvaDexAdNative.obvaDexAD, entry.dataBean,"","",entry.requestId,entry.dataBean.getExtra_info());
            if (obvaDexAdNative.obvaDexAD!=null){
              LogFileWriter.logEvent("BI上报:SigMob PreLoad激励视频", entry.requestId, obvaDexAdNative.obvaDexAD.getPositionid(),"ckads","");
            }

          }
        }

        @Override
        public void onVideoAdClosed(WindRewardInfo windRewardInfo, String s) {
          // Only a completed view triggers the reward report and onRewardVerify(true). Both
          // branches drop the cache entry and clear the preload maps.
          if (windRewardInfo.isComplete()) {
            Logger.logDebug("SigMob RewardVideo onRewardVerify");
            Logger.logDebug("SigMob RewardVideo Close");
            if (RewardVideoCache4.getInstance().isCached(obvaDexAdNative)) {
              RewardVideoCache4.CacheEntry entry = RewardVideoCache4.getInstance()
                  .getCache(obvaDexAdNative);
              //上报激励视频验证事件
              DnGlobal.getInstance().rewardVerifyReqid = entry.requestId;
              // The position id comes from preLoad's obvaDexAD argument, not from
              // obvaDexAdNative.obvaDexAD as in the other reports.
              RewardReporter.reportReward(entry.requestId, obvaDexAD.getPositionid());
              reportEvent(activity,"adreward",obvaDexAdNative.obvaDexAD, entry.dataBean,"","",entry.requestId,entry.dataBean.getExtra_info());
              // onRewardVerify(true) runs before onAdClose, so the listener knows of the reward by
              // the time it hears the close.
              entry.listener.onRewardVerify(true);
              entry.listener.onAdClose();
              if (obvaDexAdNative.obvaDexAD!=null){
                LogFileWriter.logEvent("BI上报:SigMob PreLoad激励视频", entry.requestId, obvaDexAdNative.obvaDexAD.getPositionid(),"adclose_adreward","");
              }

              RewardVideoCache4.getInstance().removeCache(obvaDexAdNative);
            }
            remove(obvaDexAdNative);

          } else {
            // An incomplete view gives only onAdClose and an "adclose" report, with no reward.
            Logger.logDebug("SigMob RewardVideo Close");
            if (RewardVideoCache4.getInstance().isCached(obvaDexAdNative)) {
              RewardVideoCache4.CacheEntry entry = RewardVideoCache4.getInstance()
                  .getCache(obvaDexAdNative);
              entry.listener.onAdClose();
              reportEvent(activity, "adclose",obvaDexAdNative.obvaDexAD,entry.dataBean,"","",entry.requestId,entry.dataBean.getExtra_info());
              if (obvaDexAdNative.obvaDexAD!=null){
                LogFileWriter.logEvent("BI上报:SigMob PreLoad激励视频", entry.requestId, obvaDexAdNative.obvaDexAD.getPositionid(),"adclose","");
              }

              RewardVideoCache4.getInstance().removeCache(obvaDexAdNative);
            }
            // A close without reward clears the preload maps even when no entry was cached.
            remove(obvaDexAdNative);
          }
        }
      });
      // Every preLoad sets the same byPlacement on the shared ad, so the listener set here is the
      // same for every call.
      ad.setWindRewardedVideoAdListener(byPlacement);
      // The entry is stored before loadAd() so callbacks from the load already find it. Reversing
      // the order would make them take the no-entry branch.
      RewardVideoCache4.CacheEntry entry = new RewardVideoCache4.CacheEntry();
      entry.dataBean = dataBean;
      entry.listener = adCacheListener;
      entry.requestId = flowId;
      // show uses videoAd and videoRequest to check readiness and to play.
      entry.videoAd = ad;
      entry.videoRequest = request;
      RewardVideoCache4.getInstance().putCache(obvaDexAdNative, entry);

      // Loading starts only after the listener and the entry are in place.
      ad.loadAd(activity, request);
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }

  /**
   * Shows a preloaded ad for this native. It does nothing if the load never succeeded or if the
   * SDK reports that the placement is not ready.
   */
  public void show(final Activity activity,final ObvaDexAD obvaDexAd,final DnAdNative obvaDexAdNative){
    // Must follow a successful preLoad for the same DnAdNative.
    Logger.logDebugWithFlag(true,"调用MTG的show 方法");
    //从预加载渠道记录中移除
    if (AppListManager.nativeAdPositionMap!=null){
      AppListManager.getInstance();
      if (AppListManager.nativeAdPositionMap.size()>0){
        AppListManager.nativeAdPositionMap.remove(obvaDexAdNative);
      }
    }
    //展示
    if (!obvaDexAdNative.isPreLoadSuccess){
      Logger.logDebugWithFlag(true,"GDTCache Video 没有缓存成功,暂不能show,");
      return;
    }

    // The flag can be true while the entry is gone, for example after a play error removed it,
    // because remove does not reset the flag. That case only logs an error below.
    if (RewardVideoCache4.getInstance().isCached(obvaDexAdNative)) {
      RewardVideoCache4.CacheEntry entry = RewardVideoCache4.getInstance()
          .getCache(obvaDexAdNative);
      try {
        // If the placement is not ready, nothing is shown and no listener is called.
        if (entry.videoAd.isReady(entry.videoRequest.getPlacementId())) {
          // byPlacement is set again right before show so the play callbacks reach the listener
          // kept in listeners for this placement.
          entry.videoAd.setWindRewardedVideoAdListener(byPlacement);
          entry.videoAd.show(activity,entry.videoRequest);
        }

      } catch (Throwable e) {
        e.printStackTrace();
      }
    } else {
      Logger.logError("请先预加载激励视频缓存后再调用show的方法");
    }
  }

  /**
   * Clears only the three preload bookkeeping maps. The RewardVideoCache4 entry and
   * isPreLoadSuccess are left unchanged.
   */
  public void remove(DnAdNative obvaDexAdNative){
    preLoadSuccess.remove(obvaDexAdNative);
    AppListManager.nativeAdPositionMap.remove(obvaDexAdNative);
    DnGlobal.getInstance().preLoadChannelMap.remove(obvaDexAdNative);

  }
}

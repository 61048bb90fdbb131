/*
 * Holds the one ad configuration for the process, keeping it in memory and persisting it as JSON
 * in MMKV under the key "ad_config". Readers go through getConfig, which parses the stored JSON on
 * first use, and the feature getters fall back to fixed defaults when nothing is stored. getAdIds
 * gives each waterfall its own list of ad IDs for one ad type. saveConfig also redraws the set of
 * video positions that isShowInterstitial checks, one position per call.
 */
package com.dn.sdk.config;

import android.text.TextUtils;

import com.dn.sdk.bean.AdConfigBean;
import com.dn.sdk.bean.RequestInfo;
import com.dn.sdk.constant.AdType;
import com.dn.sdk.utils.LogTagHelper;
import com.obvadex.base.gson.GsonProvider;
import com.obvadex.utilslibrary.utils.MmkvUtils;

import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.SortedSet;
import java.util.TreeSet;

public final class AdConfigManager {
    /**
     * 最后显示时间
     */
    public long lastShowTime = 0;
    /**
     * Stays null until saveConfig runs or getConfig finds stored JSON, so code that needs the
     * stored value calls getConfig instead of reading this field.
     */
    public AdConfigBean config;
    static volatile boolean ready = false;
    private static final AdConfigManager INSTANCE = new AdConfigManager();
    /**
     * Zero-based video positions at which an interstitial is due; a TreeSet, so repeated random
     * draws of the same position collapse into one entry.
     */
    private SortedSet<Integer> interstitialIndexes = new TreeSet<>();
    /**
     * Number of isShowInterstitial calls since the last reset, compared against
     * interstitialIndexes.
     */
    private int interstitialCounter = 0;

    public static AdConfigManager getInstance(){
        return INSTANCE;
    }

    /*写入缓存配置*/
    public final void saveConfig(AdConfigBean adConfig) {
        this.config = adConfig;
        MmkvUtils.put("ad_config", GsonProvider.toJson(adConfig));
        // Positions are redrawn from the new config and the counter restarts at zero.
        resetInterstitialIndexes();
    }

    public final AdConfigBean getConfig() {
        if (this.config != null) {
            return this.config;
        }
        String cacheDate = MmkvUtils.getString("ad_config", null);
        // A stored empty string is treated like a missing one, so nothing is parsed and null is
        // returned.
        if (TextUtils.isEmpty(cacheDate)) {
            return null;
        }
        this.config = GsonProvider.fromJson(cacheDate, AdConfigBean.class);
        return this.config;
    }

    public static void fillRequestInfo(AdConfigBean.AdID adId, RequestInfo info) {
        // Because of the short-circuit, info is read only when adId is non-null. A null adId (the
        // placeholder from getAdIds) or a request carrying its own ID leaves info unchanged.
        if (adId == null || info.usePassId) {
            return;
        }

        info.id = adId.id;
        info.sdkType = adId.getSdkType();
    }

    /**
     * 是否视频播放时静默缓存，无配置时为 true
     */
    public final boolean isVideoDisplay() {
        // getConfig is called so that a stored config gets loaded, and the field is then read
        // directly.
        if (getConfig() != null) {
            return config.videoDisplay;
        }
        return true;
    }
    /**
     * 是否开启了预加载
     */
    public final boolean isUsePreload() {
        if (getConfig() != null) {
            return this.config.usePreload;
        }
        return true;
    }
    /**
     * 视频广告间隔配置，无配置时为 0
     */
    public final long getVideoInterval() {
        if (getConfig() != null) {
            return this.config.videoInterval;
        }
        return 0;
    }

    /**
     * 获取广告id  列表
     */
    public final LinkedList<AdConfigBean.AdID> getAdIds(AdType type) {
        // A new list is built on each call, so waterfalls that poll it never remove entries from
        // the config's own lists.
        LinkedList<AdConfigBean.AdID> list = new LinkedList<>();
        List<AdConfigBean.AdID> adIds = getAdIdsByType(type);
        if (adIds == null) {
            // 没有配置时放入一个 null 占位
            list.add(null);
        } else {
            list.addAll(adIds);
        }
        return list;
    }

    private List<AdConfigBean.AdID> getAdIdsByType(AdType type) {
        AdConfigBean config = getConfig();
        if (null == config){
            return null;
        }
        switch (type) {
            case SPLASH:
                return config.spread;
            case BANNER:
                return config.banner;
            case REWARD_VIDEO:
                return config.video;
            case INTERSTITIAL:
                return config.interstitial;
            case NEWS_FEED_CUSTOM_RENDER:
                return config.self;
            case NEWS_FEED_TEMPLATE:
                return config.temp;
            default:
                return null;
        }
    }

    /**
     * 重新计算生成视频中的插屏广告位置
     */
    private void resetInterstitialIndexes() {
        interstitialCounter = 0;
        interstitialIndexes.clear();
        if (null != this.config && this.config.videoInterstitial) {
            //确保生成插屏个数不超过 视频个数
            if (config.videoInterstitialTimes >= config.videoNumb) {
                // Example: videoNumb 3 and videoInterstitialTimes 5 give positions {0, 1, 2}, an
                // interstitial on each of the first three videos.
                for (int i = 0; i < config.videoNumb; i++) {
                    interstitialIndexes.add(i);
                }
            } else {
                //确保生成的插屏 不重复
                while (interstitialIndexes.size() < config.videoInterstitialTimes) {
                    // Draws repeat until the set holds videoInterstitialTimes distinct positions
                    // in 0..videoNumb-1; for example, times 2 and numb 5 might give {1, 4}.
                    interstitialIndexes.add(new Random().nextInt(config.videoNumb));
                }
            }
        }
    }

    /**
     * 判断本次是否应该显示插屏
     */
    public final boolean isShowInterstitial() {
        LogTagHelper.log("sdkLog", "  ---isShowInterstitial---- ");
        if (null != this.config && this.config.videoInterstitial) {
            boolean isShowInterstitial;
            // The reset fires once the counter is past videoNumb, so counter values 0 through
            // videoNumb are each checked before new positions are drawn.
            if (interstitialCounter > config.videoNumb) { //超出数量重置
                resetInterstitialIndexes();
            }
            // The counter is tested before it is advanced, so the first call after a reset checks
            // position 0.
            isShowInterstitial = interstitialIndexes.contains(interstitialCounter);
            interstitialCounter++;
            LogTagHelper.log("sdkLog", "  -----isShowInterstitial：：： " + isShowInterstitial);
            return isShowInterstitial;
        }
        // With no config, or with videoInterstitial off, the answer is false and the counter does
        // not move.
        return false;
    }
}

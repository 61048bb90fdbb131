package com.dn.sdk.bean;

import com.dn.sdk.lib.SDKType;

import java.util.List;

/**
 * The ad config: the ad ids of each kind, tried in order, and the video rules.
 */
public class AdConfigBean {
    public List<AdID> spread;
    public List<AdID> banner;
    public List<AdID> video;
    public List<AdID> interstitial;
    public List<AdID> self;
    public List<AdID> temp;
    public boolean usePreload = true;
    public boolean videoDisplay = true;
    public long videoInterval;
    public boolean videoInterstitial;
    public int videoInterstitialTimes;
    public int videoNumb;

    public static class AdID {
        public String id;

        public SDKType getSdkType() {
            return SDKType.DO_NEWS;
        }
    }
}

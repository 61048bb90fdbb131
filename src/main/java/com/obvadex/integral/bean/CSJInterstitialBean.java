package com.obvadex.integral.bean;

/**
 * A Pangle interstitial ad's data, as far as an app to install is described in it.
 */
public class CSJInterstitialBean {
    public Creative creative;

    public static class Creative {
        public String title;
        public String description;
        public String icon;
        public CSJBean.App app;
    }
}

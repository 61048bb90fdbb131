/*
 * Carries the fields of one SDK request, filled through the nested Builder, which writes straight
 * into a single AdRequest it creates up front. Getters exist for the context, ad data, code id,
 * reward amount and reward name.
 */
package com.obvadex.ad.sdk.api;

import android.content.Context;

/**
 * A request to the OPT SDK: the position (code id), the ad data the mediation passes on, and
 * the reward of a reward video.
 */
public class AdRequest {
    private Context context;
    private String adData;
    private String codeId;
    private int rewardAmount;
    private String rewardName;
    private String rewardUserID;
    private String rewardExtra;
    private int rewardOrientation;

    public Context getContext() {
        return context;
    }

    public String getAdData() {
        return adData;
    }

    public String getCodeId() {
        return codeId;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    public String getRewardName() {
        return rewardName;
    }

    /**
     * Each setter returns this so calls can be chained, as OptGdtSplashAd does with context, ad
     * data and code id.
     */
    public static class Builder {
        /**
         * The builder holds one instance, and build returns that same object, so a setter called
         * after build still changes the returned request, and a second build returns the same
         * instance.
         */
        private final AdRequest request = new AdRequest();

        /**
         * The context is the only value taken at construction; every other field keeps its Java
         * default (null or 0) unless its setter is called.
         */
        public Builder(Context context) {
            request.context = context;
        }

        public Builder setAdData(String adData) {
            request.adData = adData;
            return this;
        }

        public Builder setCodeId(String codeId) {
            request.codeId = codeId;
            return this;
        }

        public Builder setRewardAmount(int rewardAmount) {
            request.rewardAmount = rewardAmount;
            return this;
        }

        public Builder setRewardName(String rewardName) {
            request.rewardName = rewardName;
            return this;
        }

        public Builder setRewardUserID(String rewardUserID) {
            request.rewardUserID = rewardUserID;
            return this;
        }

        public Builder setRewardExtra(String rewardExtra) {
            request.rewardExtra = rewardExtra;
            return this;
        }

        public Builder setRewardOrientation(int rewardOrientation) {
            request.rewardOrientation = rewardOrientation;
            return this;
        }

        public AdRequest build() {
            return request;
        }
    }
}

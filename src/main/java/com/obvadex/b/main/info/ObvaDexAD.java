/*
 * Fields are set only through Builder and read through the getters. The loaders read the express
 * size for template requests and the position id for failure callbacks and file logs.
 */
package com.obvadex.b.main.info;

import android.view.View;
import android.view.ViewGroup;

/**
 * What an ad request asks for: the position, the size of an express ad, the container, the
 * reward of a reward video, and extras the networks read.
 */
public class ObvaDexAD {
    /**
     * String fields start empty rather than null, so the getters return null only if a setter was
     * given null.
     */
    private String positionid = "";
    private String appid = "";
    /**
     * Defaults to 1 when setAdCount is not called.
     */
    private int count = 1;
    /**
     * Both sizes default to 0 unless they are set. The template loaders pass them to the networks
     * as the express size, and JD truncates them to int first.
     */
    private float expressViewWidth;
    private float expressViewHeight;
    private ViewGroup view;
    private View skipView;
    private String extendExtra = "";
    private String userID = "";
    private String rewardName = "";
    private int rewardAmount;
    /**
     * Defaults to 1, and this class puts no range on it.
     */
    private int orientation = 1;
    private String annotation = "";

    public String getPositionid() {
        return positionid;
    }

    public String getAppid() {
        return appid;
    }

    public int getCount() {
        return count;
    }

    public float getExpressViewWidth() {
        return expressViewWidth;
    }

    public float getExpressViewHeight() {
        return expressViewHeight;
    }

    public ViewGroup getView() {
        return view;
    }

    public View getSkipView() {
        return skipView;
    }

    public String getExtendExtra() {
        return extendExtra;
    }

    public String getUserID() {
        return userID;
    }

    public String getRewardName() {
        return rewardName;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    public int getOrientation() {
        return orientation;
    }

    public String getAnnotation() {
        return annotation;
    }

    public static class Builder {
        /**
         * The builder owns one instance from its creation, and each setter writes to that instance
         * directly.
         */
        private final ObvaDexAD ad = new ObvaDexAD();

        /**
         * Accepts null, which then replaces the empty default.
         */
        public Builder setPositionid(String positionid) {
            ad.positionid = positionid;
            return this;
        }

        public Builder setAppid(String appid) {
            ad.appid = appid;
            return this;
        }

        public Builder setAdCount(int count) {
            ad.count = count;
            return this;
        }

        public Builder setExpressViewWidth(float width) {
            ad.expressViewWidth = width;
            return this;
        }

        public Builder setExpressViewHeight(float height) {
            ad.expressViewHeight = height;
            return this;
        }

        public Builder setView(ViewGroup view) {
            ad.view = view;
            return this;
        }

        public Builder setSkipView(View skipView) {
            ad.skipView = skipView;
            return this;
        }

        public Builder setExtendExtra(String extendExtra) {
            ad.extendExtra = extendExtra;
            return this;
        }

        public Builder setUserID(String userID) {
            ad.userID = userID;
            return this;
        }

        public Builder setRewardName(String rewardName) {
            ad.rewardName = rewardName;
            return this;
        }

        public Builder setRewardAmount(int rewardAmount) {
            ad.rewardAmount = rewardAmount;
            return this;
        }

        public Builder setOrientation(int orientation) {
            ad.orientation = orientation;
            return this;
        }

        public Builder setAnnotation(String annotation) {
            ad.annotation = annotation;
            return this;
        }

        public ObvaDexAD build() {
            // Returns the same instance every time. Setter calls after build therefore also change
            // an ad already handed out, and two build calls return one object.
            return ad;
        }
    }
}

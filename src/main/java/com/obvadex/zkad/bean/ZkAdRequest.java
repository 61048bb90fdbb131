/*
 * Describes one ad request to the own network. The Builder writes straight into a single instance,
 * and build() returns that same object, so Builder calls made after build() still change the
 * request already handed out.
 */
package com.obvadex.zkad.bean;

/**
 * A request to the own ad network: the position, the size of the ad view in dp, how many ads.
 */
public class ZkAdRequest {
    /**
     * The Builder maps a null position to "", so getPositionId never returns null.
     */
    private String positionId = "";
    /**
     * Width and height default to 0 when they are not set. The render code then uses its minimum
     * height, and a width of 0.
     */
    private float expressViewWidth;
    private float expressViewHeight;
    /**
     * Defaults to 1; setCount stores any value without a range check.
     */
    private int count = 1;
    /**
     * Unlike setPositionId, setAnnotation stores null as given.
     */
    private String annotation = "";

    public String getPositionId() {
        return positionId;
    }

    public float getExpressViewWidth() {
        return expressViewWidth;
    }

    public float getExpressViewHeight() {
        return expressViewHeight;
    }

    public int getCount() {
        return count;
    }

    public String getAnnotation() {
        return annotation;
    }

    public static class Builder {
        /**
         * Created once per Builder, so building twice returns the same object.
         */
        private final ZkAdRequest request = new ZkAdRequest();

        public Builder setPositionId(String positionId) {
            request.positionId = positionId == null ? "" : positionId;
            return this;
        }

        public Builder setExpressViewWidth(float width) {
            request.expressViewWidth = width;
            return this;
        }

        public Builder setExpressViewHeight(float height) {
            request.expressViewHeight = height;
            return this;
        }

        public Builder setCount(int count) {
            request.count = count;
            return this;
        }

        public Builder setAnnotation(String annotation) {
            request.annotation = annotation;
            return this;
        }

        public ZkAdRequest build() {
            return request;
        }
    }
}

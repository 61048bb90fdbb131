/*
 * Two coupon sources, each with a fixed integer code: TREASURE is 5 and PASS_LEVEL is 6.
 */
package com.obvadex.dou.bean;

public enum CouponEnum {
    /**
     * 宝箱
     */
    TREASURE(5),
    /**
     * 通关
     */
    PASS_LEVEL(6);

    public int VALUE;

    CouponEnum(int value) {
        this.VALUE = value;
    }
}

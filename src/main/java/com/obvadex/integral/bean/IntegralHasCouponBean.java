package com.obvadex.integral.bean;

/**
 * Whether coupons can still be drawn today.
 */
public class IntegralHasCouponBean {
    public boolean hasticket;
}

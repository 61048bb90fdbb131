package com.obvadex.integral.bean;

/**
 * Coupons drawn for a task; matchWithDraw when the total now allows a withdrawal.
 */
public class GetCouponBean {
    public int ticket;
    public int total;
    public boolean matchWithDraw;
}

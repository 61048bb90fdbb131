/*
 * Integer ids under which the fragment registers its data binding variables.
 */
package com.obvadex.coupon;

/**
 * DataBinding 变量 id
 */
public final class CouponBindingIds {
    public static final int ALL = 0;
    public static final int IS_OK = 8;
    public static final int PRIMARY_ID = 50;
}

/*
 * Holds a single integer ticket total for a claimed coupon result.
 */
package com.obvadex.dou.bean;

import com.obvadex.common.contract.BaseCustomViewModel;

public class DouGetCouponBean extends BaseCustomViewModel {
    /**
     * 总共奖券
     */
    public int ticket;

}

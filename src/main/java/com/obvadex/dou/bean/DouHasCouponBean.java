/*
 * Carries one flag, read by Gson from the JSON key hasticket, that tells whether a ticket can be
 * claimed.
 */
package com.obvadex.dou.bean;

import com.obvadex.common.contract.BaseCustomViewModel;
import com.google.gson.annotations.SerializedName;

public class DouHasCouponBean extends BaseCustomViewModel {
    /**
     * 是否可以领取奖券
     */
    @SerializedName("hasticket")
    public boolean hasTicket;


}

/*
 * Holds one pass reward as a name and an amount. By its field comment, the name is shown for gold
 * but not for tickets.
 */
package com.obvadex.dou.bean;

import com.obvadex.common.contract.BaseCustomViewModel;

public class PassRewardBean extends BaseCustomViewModel {

    /**
     * 如果是奖券就不显示, 如果是金币就显示
     */
    public String name;
    /**
     * 奖励数量
     */
    public int amount;

}

/*
 * Holds the user's gold, ticket total and money string. The activity layout shows the ticket count
 * and the money with unit suffixes.
 */
package com.obvadex.dou.bean;

import com.obvadex.common.contract.BaseCustomViewModel;

public class UserAccountBean extends BaseCustomViewModel {

    /**
     * 用户上传的金币
     */
    public int gold;


    /**
     *
     * 总共的奖券数
     */
    public int ticket;

    /**
     *
     * 红包单位 是以元为单位
     */
    public String money;



}

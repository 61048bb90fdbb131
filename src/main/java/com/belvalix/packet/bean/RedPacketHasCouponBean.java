package com.belvalix.packet.bean;

import com.obvadex.common.contract.BaseCustomViewModel;

/**
 * Whether a coupon comes with the next doubled packet.
 */
public class RedPacketHasCouponBean extends BaseCustomViewModel {
    public boolean hasticket;
}

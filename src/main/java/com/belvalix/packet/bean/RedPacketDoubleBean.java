package com.belvalix.packet.bean;

import com.obvadex.common.contract.BaseCustomViewModel;

/**
 * The gold a doubled packet pays.
 */
public class RedPacketDoubleBean extends BaseCustomViewModel {
    public int num;
}

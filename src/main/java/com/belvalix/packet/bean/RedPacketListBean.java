package com.belvalix.packet.bean;

import com.obvadex.common.contract.BaseCustomViewModel;

import java.util.List;

/**
 * The wall: its packets and how many are left to open.
 */
public class RedPacketListBean extends BaseCustomViewModel {
    private List<RedPacketBean> goldCoin;
    private int sum;

    public List<RedPacketBean> getGoldCoin() {
        return goldCoin;
    }

    public int getSum() {
        return sum;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }
}

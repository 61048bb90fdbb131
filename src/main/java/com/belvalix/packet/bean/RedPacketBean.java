package com.belvalix.packet.bean;

import com.obvadex.common.contract.BaseCustomViewModel;

/**
 * One red packet on the wall: its gold, whether it is open (1), and the multiple a video doubles it by.
 */
public class RedPacketBean extends BaseCustomViewModel {
    private int id;
    private int value;
    private String multiple;
    private int is_open;

    public int getId() {
        return id;
    }

    public int getValue() {
        return value;
    }

    public String getMultiple() {
        return multiple;
    }

    public int getIsOpen() {
        return is_open;
    }

    public void setIsOpen(int isOpen) {
        this.is_open = isOpen;
    }
}

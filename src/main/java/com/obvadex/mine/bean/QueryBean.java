package com.obvadex.mine.bean;

import com.obvadex.common.contract.BaseCustomViewModel;

/**
 * The user's gold (currentScore) and what it is worth (money).
 */
public class QueryBean extends BaseCustomViewModel {
    public String money;
    public int currentScore;

    public String getMoney() {
        return money;
    }

    public int getCurrentScore() {
        return currentScore;
    }
}

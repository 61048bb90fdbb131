package com.obvadex.main.bean;

import com.obvadex.common.contract.BaseCustomViewModel;

/**
 * The new user's bonus: its gold, and whether a video doubles it.
 */
public class BonusBean extends BaseCustomViewModel {
    private int score;
    private boolean play_video;

    public int getScore() {
        return score;
    }

    public boolean isPlayVideo() {
        return play_video;
    }
}

/*
 * Reduces the nested SignTitle's int remind to the one boolean that isSwitchs returns.
 */
package com.obvadex.mine.bean;

import com.obvadex.common.contract.BaseCustomViewModel;

/**
 * The sign-in state: whether its reminder is switched on (remind 1).
 */
public class SignBean extends BaseCustomViewModel {
    private SignTitle sign_title;

    public SignTitle getSign_title() {
        return sign_title;
    }

    public boolean isSwitchs() {
        // A missing sign_title reads as off instead of throwing, and every remind value other than
        // 1, such as 0 or 2, is off as well.
        return sign_title != null && sign_title.getRemind() == 1;
    }

    public static class SignTitle extends BaseCustomViewModel {
        private int remind;

        public int getRemind() {
            return remind;
        }

        public void setRemind(int remind) {
            this.remind = remind;
        }
    }
}

package com.obvadex.common.contract;

import com.obvadex.utilslibrary.utils.MmkvUtils;

/**
 * How many sign-in videos are still to watch, kept in the store.
 */
public final class SignInHelp {
    private static final SignInHelp INSTANCE = new SignInHelp();

    private SignInHelp() {
    }

    public static SignInHelp getInstance() {
        return INSTANCE;
    }

    public int getSignVideoNumb() {
        return MmkvUtils.getInt("sign_video_numb");
    }

    public void setSignVideoNumb(int numb) {
        MmkvUtils.put("sign_video_numb", numb);
    }
}

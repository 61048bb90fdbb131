/*
 * Caches the logged-in user in memory after the first read from the store, and writes every change
 * back so memory and store stay in step.
 */
package com.obvadex.common.contract;

import android.text.TextUtils;

import com.obvadex.base.gson.GsonProvider;
import com.obvadex.utilslibrary.utils.MmkvUtils;

/**
 * The login state: the user kept in the store ("user_info"), its token ("token"), and whether
 * this install still counts as a new user ("news_user").
 */
public final class LoginHelp {
    private static final LoginHelp INSTANCE = new LoginHelp();
    private UserInfoBean userInfoBean;

    private LoginHelp() {
    }

    public static LoginHelp getInstance() {
        return INSTANCE;
    }

    /**
     * Reads the store only while the cache is null; when nothing is stored the cache stays null
     * and every call reads again.
     */
    public synchronized UserInfoBean getUserInfoBean() {
        if (userInfoBean == null) {
            String json = MmkvUtils.getString("user_info", "");
            if (!TextUtils.isEmpty(json)) {
                userInfoBean = GsonProvider.fromJson(json, UserInfoBean.class);
            }
        }
        return userInfoBean;
    }

    public synchronized void setUserInfoBean(UserInfoBean bean) {
        userInfoBean = bean;
        // Passing null logs out: both the user and the token are removed from the store.
        if (bean == null) {
            MmkvUtils.remove("user_info");
            MmkvUtils.remove("token");
        } else {
            MmkvUtils.put("user_info", GsonProvider.toJson(bean));
            // A null token is stored as an empty string.
            MmkvUtils.put("token", bean.getToken() == null ? "" : bean.getToken());
        }
    }

    /**
     * Logged in only if a user exists and that user itself reports being logged in.
     */
    public boolean isLogin() {
        UserInfoBean bean = getUserInfoBean();
        return bean != null && bean.isLogin();
    }

    public boolean isNewsUser() {
        // Defaults to true, so a fresh install counts as new until setNewsUser(false) is called.
        return MmkvUtils.getBoolean("news_user", true);
    }

    public void setNewsUser(boolean newsUser) {
        MmkvUtils.put("news_user", newsUser);
    }
}

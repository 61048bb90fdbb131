/*
 * Carries the user's fields as read from the server, with the WeChat account nested in
 * wechatExtra. Only setUserName and setInviteCode call notifyPropertyChanged, so views bound to
 * other fields do not refresh when those fields change.
 */
package com.obvadex.common.contract;

import android.text.TextUtils;

import com.obvadex.common.BindingVariables;

/**
 * The signed-in user as the server answers it.
 */
public class UserInfoBean extends BaseCustomViewModel {
    private String id;
    private String userName;
    private String headImg;
    private String mobile;
    private String inviteCode;
    private String token;
    private boolean isNew;
    private boolean isLogin;
    private boolean invited;
    private WeChatBean wechatExtra;

    public String getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
        // Notifies the binding id for userName so bound views show the new name.
        notifyPropertyChanged(BindingVariables.userName);
    }

    public String getHeadImg() {
        return headImg;
    }

    /**
     * True for both null and an empty string, since TextUtils.isEmpty treats them alike.
     */
    public boolean isHeadImageNull() {
        return TextUtils.isEmpty(headImg);
    }

    public String getMobile() {
        return mobile;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
        notifyPropertyChanged(BindingVariables.inviteCode);
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        // Unlike setUserName there is no change notice, so a view bound to the token keeps its old
        // value until it is rebound.
        this.token = token;
    }

    public boolean isIsNew() {
        return isNew;
    }

    /**
     * Logged in means signed in with WeChat, as the server says; a new install holds a token and
     * is still not logged in.
     */
    public boolean isLogin() {
        return isLogin;
    }

    public boolean isInvited() {
        return invited;
    }

    public void setInvited(boolean invited) {
        this.invited = invited;
    }

    public WeChatBean getWechatExtra() {
        return wechatExtra;
    }
}

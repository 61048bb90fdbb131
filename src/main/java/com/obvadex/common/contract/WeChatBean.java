/*
 * Holds a user's WeChat openId, nickname and avatar; only setOpenId notifies the binding, and the
 * other two fields are only read through getters.
 */
package com.obvadex.common.contract;

import com.obvadex.common.BindingVariables;

/**
 * The WeChat account bound to a user.
 */
public class WeChatBean extends BaseCustomViewModel {
    private String openId;
    private String nickName;
    private String headImg;

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
        notifyPropertyChanged(BindingVariables.openId);
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImg() {
        return headImg;
    }
}

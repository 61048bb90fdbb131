/*
 * Login view callbacks that add code and success hooks to failure reporting.
 */
package com.obvadex.login.view;

import com.obvadex.base.activity.FailureView;
import com.obvadex.common.contract.UserInfoBean;

public interface LoginView extends FailureView {
    void getUserCode();


    void getLoginSuccess(UserInfoBean userInfoBean);


}

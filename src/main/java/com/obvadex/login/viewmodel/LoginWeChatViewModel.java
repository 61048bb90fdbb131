/*
 * Gates the WeChat login behind an agreement toggle. onAgreementView flips isOk and pushes it into
 * the binding, and onWeChatView either shows a toast asking for agreement or routes to the login
 * service. The owner must set mDataBinding and mContext before either click handler runs.
 */
package com.obvadex.login.viewmodel;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.dn.drouter.ARouteHelper;
import com.obvadex.base.model.DisposableModel;
import com.obvadex.base.utils.ToastUtils;
import com.obvadex.base.viewmodel.BaseLiveDataViewModel;
import com.obvadex.login.R;
import com.obvadex.login.databinding.LoginWeChatActivityBinding;

/**
 * The WeChat login screen: the agreement must be accepted before the login starts.
 */
public class LoginWeChatViewModel extends BaseLiveDataViewModel<DisposableModel> {
    public LoginWeChatActivityBinding mDataBinding;
    public LifecycleOwner lifecycleOwner;
    public Context mContext;
    public boolean isOk;

    @Override
    public DisposableModel createModel() {
        return new DisposableModel();
    }

    public void onAgreementView(View view) {
        // Each tap flips the flag, so two taps bring it back to false; the binding is updated to
        // match.
        isOk = !isOk;
        mDataBinding.setIsOk(isOk);
    }

    public void onWeChatView(View view) {
        if (!isOk) {
            ToastUtils.showToast(mContext, mContext.getString(R.string.login_agree_first));
            return;
        }
        // The login itself runs in whatever service answers the "/service/login" route as
        // "weChatLogin".
        ARouteHelper.routeAccessServiceForResult("/service/login", "weChatLogin");
    }
}

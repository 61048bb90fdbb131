/*
 * Shows the WeChat login screen. It hands its data binding to the view model and renders an
 * agreement line whose two bracketed titles open web pages through a route. Route-annotated
 * methods handle bind failure and login success once ARouteHelper.bind has registered this
 * activity in initView. onDestroy unbinds the activity and clears the view model.
 */
package com.obvadex.login.ui;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dn.drouter.ARouteHelper;
import com.dn.drouter.annotation.DNMethodRoute;
import com.obvadex.base.activity.MvvmBaseLiveDataActivity;
import com.obvadex.common.view.ScreenAdapter;
import com.obvadex.login.R;
import com.obvadex.login.databinding.LoginWeChatActivityBinding;
import com.obvadex.login.view.BindWXFailDialog;
import com.obvadex.login.viewmodel.LoginWeChatViewModel;
import com.obvadex.utilslibrary.analysis.EventNames;
import com.obvadex.utilslibrary.analytics.EventReporter;
import com.obvadex.utilslibrary.utils.Logger;
import com.gyf.immersionbar.ImmersionBar;

public class LoginWeChatActivity extends MvvmBaseLiveDataActivity<LoginWeChatActivityBinding, LoginWeChatViewModel>{

    /**
     * 布局id
     */
    @Override
    public int getLayoutId() {
        // Besides returning the layout id, each call applies screen density and sets white status
        // and navigation bars with dark status text.
        ScreenAdapter.applyDensity(this);
        ImmersionBar.with(this).statusBarColor(R.color.white)
                .navigationBarColor(R.color.white)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .init();
        return R.layout.login_we_chat_activity;
    }

    private boolean isOk;

    /**
     * view的相关初始化操作
     */
    @Override
    public void initView() {
        mDataBinding.setViewModel(mViewModel);
        mDataBinding.loginTvXie.setText(getDealSpan());
        // Without LinkMovementMethod the clickable spans in this text would not receive taps.
        mDataBinding.loginTvXie.setMovementMethod(LinkMovementMethod.getInstance());
        // The view model gets the binding, lifecycle owner and context directly, so it can reach
        // views and observe with this activity.
        mViewModel.mDataBinding = mDataBinding;
        mViewModel.lifecycleOwner = this;
        mViewModel.mContext = this;
        // Registers this activity so the @DNMethodRoute methods below can be reached by route;
        // onDestroy undoes this with unBind.
        ARouteHelper.bind(this);
    }

    private SpannableString getDealSpan() {
        String s = getString(R.string.login_xie_tv,getAppName(this));
        // Each span starts at the first occurrence of its bracketed title and runs six characters,
        // the title plus both brackets; for example, a title found at index 10 covers 10 up to 16,
        // end exclusive.
        int indexOf = s.indexOf("《服务协议》");
        int indexOf1 = s.indexOf("《隐私条款》");
        SpannableString spannableString = new SpannableString(s);
        //设置处理点击
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("url","https://agreements.example/index.html#/SLAs");
                bundle.putString("title","用户协议");
                ARouteHelper.routeSkip("/web/webActivity",bundle);
                // Clearing the highlight color stops the tapped span from staying tinted after the
                // click.
                mDataBinding.loginTvXie.setHighlightColor(Color.TRANSPARENT);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Both links are drawn bold in the same red with no underline.
                ds.setColor(Color.parseColor("#FF5B58"));
                ds.setFakeBoldText(true);
                ds.setUnderlineText(false);
            }
        }, indexOf, indexOf+6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置处理点击
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("url","https://agreements.example/index.html#/privacy");
                bundle.putString("title","隐私协议");
                ARouteHelper.routeSkip("/web/webActivity",bundle);
                mDataBinding.loginTvXie.setHighlightColor(Color.TRANSPARENT);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#FF5B58"));
                ds.setFakeBoldText(true);
                ds.setUnderlineText(false);
            }
        }, indexOf1, indexOf1+6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    //绑定微信失败
    @DNMethodRoute("/login/wxBindFail")
    public void weChatBindFail() {
        // Runs when the bind-failure route is called and shows the failure dialog over this
        // screen.
        BindWXFailDialog.show(this);
    }

    //登录成功，跳转页面
    @DNMethodRoute("/login/loginSuccess")
    public void onWeChatLoading() {
        Logger.logDebug("onWeChatLoading");
        // Opens the next routed screen, records the login-success event and then finishes this
        // activity.
        ARouter.getInstance().build("/dou/douActivity").navigation();
        EventReporter.trackEvent(this, "", EventNames.LOGIN_SUCCESS);
        finish();
    }

    /**
     * 获取app名字
     * @param context
     * @return 如果context为空，返回null
     */
    public static String getAppName(Context context) {
        // Returns null for a null context and also when reading the label throws, since every
        // Throwable is swallowed.
        if (context == null) return null;
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            return String.valueOf(packageManager.getApplicationLabel(applicationInfo));
        } catch (Throwable throwable) {
        }
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ARouteHelper.unBind(this);
        // After the base teardown and unbinding, the view model is cleared by hand.
        mViewModel.onCleared();
    }
}

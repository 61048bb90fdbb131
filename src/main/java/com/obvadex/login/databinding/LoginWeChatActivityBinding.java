/*
 * Declares the binding for the WeChat login screen. It holds five view references and the two
 * layout variables, isOk and viewModel. The views arrive once through the protected constructor.
 * The variables are written only by the abstract setters a concrete subclass implements, which
 * store into mIsOk and mViewModel; the getters read those fields back. Until a setter runs, both
 * getters return null.
 */
package com.obvadex.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvadex.login.R;
import com.obvadex.login.viewmodel.LoginWeChatViewModel;

/**
 * Binding for login_we_chat_activity: the WeChat login button, the agreement check and text.
 * Variables: isOk (the agreement is accepted) and viewModel.
 */
public abstract class LoginWeChatActivityBinding extends ViewDataBinding {
    @NonNull
    public final ImageView cicleLoginLogo;

    @NonNull
    public final TextView loginTvXie;

    @NonNull
    public final RelativeLayout rlWachatLogin;

    @NonNull
    public final ImageView selectImage;

    @NonNull
    public final TextView tvLoginDesc;

    /**
     * Boxed, so besides true and false it can be null before isOk is set.
     */
    protected Boolean mIsOk;

    /**
     * Null until setViewModel is called.
     */
    protected LoginWeChatViewModel mViewModel;

    protected LoginWeChatActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         ImageView cicleLoginLogo, TextView loginTvXie, RelativeLayout rlWachatLogin,
                                         ImageView selectImage, TextView tvLoginDesc) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cicleLoginLogo = cicleLoginLogo;
        this.loginTvXie = loginTvXie;
        this.rlWachatLogin = rlWachatLogin;
        this.selectImage = selectImage;
        this.tvLoginDesc = tvLoginDesc;
    }

    /**
     * The concrete class stores the value in mIsOk; getIsOk reads only that field.
     */
    public abstract void setIsOk(@Nullable Boolean isOk);

    @Nullable
    public Boolean getIsOk() {
        return mIsOk;
    }

    /**
     * The concrete class stores the value in mViewModel, which getViewModel returns.
     */
    public abstract void setViewModel(@Nullable LoginWeChatViewModel viewModel);

    @Nullable
    public LoginWeChatViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static LoginWeChatActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                     boolean attachToRoot) {
        // The layout resource decides which concrete binding DataBindingUtil creates.
        return DataBindingUtil.inflate(inflater, R.layout.login_we_chat_activity, root, attachToRoot);
    }
}

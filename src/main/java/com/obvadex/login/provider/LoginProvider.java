/*
 * Serves login through the router as an IProvider. init creates and registers the WeChat API, and
 * it must run before weChatLogin or weChatBind, which use that API through auth. auth asks WeChat
 * for an authorization code and hands it to a callback. The callback posts the code to the login
 * server, and the returned user is stored in LoginHelp, the state that getRefreshToken later
 * reads. The device login and token refresh skip WeChat and post straight to the server. Errors
 * are only logged, except for binding, where any server error routes to the failure screen.
 */
package com.obvadex.login.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.dn.drouter.ARouteHelper;
import com.obvadex.common.contract.LoginHelp;
import com.obvadex.common.contract.UserInfoBean;
import com.obvadex.dialog.BuildConfig;
import com.obvadex.network.HttpClient;
import com.obvadex.network.callback.ApiCallback;
import com.obvadex.network.exception.ApiException;
import com.obvadex.utilslibrary.utils.DeviceUtils;
import com.obvadex.utilslibrary.utils.Logger;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The login service (/service/login): WeChat sign-in, whose code the server exchanges for the
 * user; renewing the stored token; binding WeChat to the signed-in user.
 */
public class LoginProvider implements IProvider {
    /**
     * Package-private, so other classes in this package can use the same app id.
     */
    static final String WX_APP_ID = "wx_walk";
    private IWXAPI wxApi;

    @Override
    public void init(Context context) {
        // wxApi stays null until this runs, so auth would throw a NullPointerException if called
        // first.
        wxApi = WXAPIFactory.createWXAPI(context, WX_APP_ID, true);
        wxApi.registerApp(WX_APP_ID);
    }

    private void auth(final java.util.function.Consumer<String> onCode) {
        // Any response other than ERR_OK is dropped here, so a cancelled or denied authorization
        // never reaches onCode and no request goes to the server.
        wxApi.setEventHandler(resp -> {
            if (resp.errCode == SendAuth.Resp.ERR_OK) {
                onCode.accept(resp.code);
            }
        });
        SendAuth.Req req = new SendAuth.Req();
        // The requested scope and a fixed state string travel with the authorization request.
        req.scope = "snsapi_userinfo";
        req.state = "walk_login";
        wxApi.sendReq(req);
    }

    /**
     * Builds a one-key JSON body, for example json("code", "abc") gives {"code":"abc"}. A null
     * value makes put remove the key, which also gives {}.
     */
    private static String json(String key, String value) {
        try {
            return new JSONObject().put(key, value).toString();
        } catch (JSONException e) {
            // The only JSONException put throws comes from a null key, which turns the body into
            // an empty object.
            return "{}";
        }
    }

    /**
     * Gets this install's account and token, without WeChat.
     */
    public void getLogin() {
        // The Android id is the only field sent; the answer replaces the stored user on success.
        HttpClient.post(BuildConfig.LOGIN_URL + "login/v1/device").upJson(json("device", DeviceUtils.getAndroidId()))
                .execute(new ApiCallback<UserInfoBean>() {
                    @Override
                    public void onSuccess(UserInfoBean user) {
                        LoginHelp.getInstance().setUserInfoBean(user);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Code and message are joined with no separator: code 401 with message
                        // expired logs "login: 401expired".
                        Logger.logDebug("login: " + e.getCode() + e.getMessage());
                    }
                });
    }

    /**
     * Signs in with WeChat; the user is stored and /login/loginSuccess reached.
     */
    public void weChatLogin() {
        // The HTTP request starts only inside the code callback, so no request is sent unless
        // WeChat authorized.
        auth(code -> HttpClient.post(BuildConfig.LOGIN_URL + "login/v1/wechat").upJson(json("code", code))
                .execute(new ApiCallback<UserInfoBean>() {
                    @Override
                    public void onSuccess(UserInfoBean user) {
                        // The user is stored before the route is opened, so the screen at that
                        // path can already read it.
                        LoginHelp.getInstance().setUserInfoBean(user);
                        ARouteHelper.build("/login/loginSuccess").invoke();
                    }

                    @Override
                    public void onError(ApiException e) {
                        Logger.logDebug("login: " + e.getCode() + e.getMessage());
                    }
                }));
    }

    /**
     * Renews the stored token; the user is stored as the server answers it, with the new token.
     */
    public void getRefreshToken() {
        // Without a stored user there is no token to send, so the method does nothing.
        final UserInfoBean user = LoginHelp.getInstance().getUserInfoBean();
        if (user == null) {
            return;
        }
        HttpClient.post(BuildConfig.LOGIN_URL + "login/v1/refresh").upJson(json("token", user.getToken()))
                .execute(new ApiCallback<UserInfoBean>() {
                    @Override
                    public void onSuccess(UserInfoBean renewed) {
                        // The whole stored user is replaced by the server's answer, not just its
                        // token.
                        LoginHelp.getInstance().setUserInfoBean(renewed);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // On error, the old user and token stay stored.
                        Logger.logDebug("refresh token: " + e.getCode() + e.getMessage());
                    }
                });
    }

    /**
     * Binds WeChat to the signed-in user; a refusal reaches /login/wxBindFail.
     */
    public void weChatBind() {
        // Same WeChat step as login, but the code goes to the bind endpoint and success opens no
        // screen.
        auth(code -> HttpClient.post(BuildConfig.LOGIN_URL + "login/v1/bind").upJson(json("code", code))
                .execute(new ApiCallback<UserInfoBean>() {
                    @Override
                    public void onSuccess(UserInfoBean user) {
                        LoginHelp.getInstance().setUserInfoBean(user);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Every server error opens the failure screen. A WeChat authorization that
                        // is not ERR_OK never gets this far.
                        ARouteHelper.build("/login/wxBindFail").invoke();
                    }
                }));
    }
}

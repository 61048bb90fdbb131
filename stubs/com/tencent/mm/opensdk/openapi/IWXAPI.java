/*
 * Stand-in for the WeChat sign-in SDK (a sign-in service, not rebuilt): the user always agrees,
 * and the answer carries a one-time code made from the app id and the request's state, for the
 * app's server to exchange.
 */
package com.tencent.mm.opensdk.openapi;

import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.modelmsg.SendAuth;

public class IWXAPI {
    private static int codes;
    private final String appId;
    private IWXAPIEventHandler handler;

    IWXAPI(String appId) {
        this.appId = appId;
    }

    public boolean registerApp(String appId) {
        return this.appId.equals(appId);
    }

    public void setEventHandler(IWXAPIEventHandler handler) {
        this.handler = handler;
    }

    public boolean sendReq(SendAuth.Req req) {
        if (handler == null) {
            return false;
        }
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = SendAuth.Resp.ERR_OK;
        resp.state = req.state;
        resp.code = appId + "-" + (++codes);
        new Handler(Looper.getMainLooper()).post(() -> handler.onResp(resp));
        return true;
    }
}

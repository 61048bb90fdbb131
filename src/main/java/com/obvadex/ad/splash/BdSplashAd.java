package com.obvadex.ad.splash;

import android.app.Activity;

import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.interfaces.DnAdTransferCallBack;
import com.obvadex.mediation.request.AdTask;
import com.obvadex.ad.util.LogFileWriter;
import com.obvadex.ad.util.Logger;
import com.obvadex.sdk.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the shared splash params, picks the data bean at the given index and reports the "radac"
 * event with its extra info, as the Baidu banner does.
 */
public class BdSplashAd extends AdTask {
    private DnAdTransferCallBack transferCallBack;
    private int index;
    private List<NewAdInfo.DataBean> dataBeans = new ArrayList();
    private Activity activity;
    private Object[] params;
    private NewAdInfo.DataBean dataBean;
    private String extraInfo = "";
    private ObvaDexAdNative.SplashListener splashListener;
    private ObvaDexAD obvaDexAD;
    private String requestId;

    // params: [activity, ad, data list, splash listener, index, transfer callback, request id]
    @Override
    public void excute(String str, Object obj) {
        Logger.logDebug("excute: ShowBaiDuSplash:" + System.currentTimeMillis());
        try {
            this.params = (Object[]) obj;
            this.requestId = (String) this.params[6];
            this.index = ((Integer) this.params[4]).intValue();
            this.activity = (Activity) this.params[0];
            this.obvaDexAD = (ObvaDexAD) this.params[1];
            this.dataBeans = (List) this.params[2];
            this.transferCallBack = (DnAdTransferCallBack) this.params[5];
            this.splashListener = (ObvaDexAdNative.SplashListener) this.params[3];
            // The index selects which entry of the data list this task serves; an out-of-range
            // index throws and is handled by the catch below.
            this.dataBean = this.dataBeans.get(this.index);
            this.extraInfo = this.dataBean.getExtra_info();
            reportEvent(this.activity, "radac", this.obvaDexAD, this.dataBean, "", "", this.requestId, this.extraInfo);
            LogFileWriter.write("BD Splash:" + this.obvaDexAD.getPositionid() + ":radac");
        } catch (Throwable th) {
            // Any failure, including a bad cast of params, goes to the transfer callback with code
            // 100016 and is reported as "rade". Fields not yet set keep their initial values, so
            // extraInfo may still be "".
            th.printStackTrace();
            Logger.logError("BD Splash Exception: " + th.getMessage());
            this.transferCallBack.onErrorSplash(this.dataBeans, this.index, 100016, "获取开屏广告发生了错误!", this.requestId, this.extraInfo);
            reportEvent(this.activity, "rade", this.obvaDexAD, this.dataBean, "100016", "获取开屏广告发生了错误!", this.requestId, this.extraInfo);
        }
    }
}

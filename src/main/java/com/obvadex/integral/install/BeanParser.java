/*
 * Turns a JSON ad payload into a DataBean by trying known shapes in order. The CSJ path first
 * reads the payload as CSJBean and then as CSJInterstitialBean, each giving a bean of type 1. Only
 * when neither matches does the GDT path read it as GDTBean and give type 2. Each step turns the
 * JSONObject back into text for GsonProvider and catches its own exceptions, so a shape that fails
 * to parse just moves on to the next one or ends in null.
 */
package com.obvadex.integral.install;

import android.text.TextUtils;
import android.util.Log;

import com.obvadex.base.gson.GsonProvider;
import com.obvadex.integral.bean.CSJBean;
import com.obvadex.integral.bean.CSJInterstitialBean;
import com.obvadex.integral.bean.GDTBean;
import com.obvadex.integral.bean.IntegralBean.DataBean;
import com.obvadex.integral.util.IntegralLog;

import org.json.JSONException;
import org.json.JSONObject;

final class BeanParser {
    public static DataBean parseBean(String result) {

        try {
            // Malformed text throws JSONException here, and the whole parse then returns null.
            JSONObject json = new JSONObject(result);
            DataBean dataBean = parseCsjBean(json);
            // A CSJ match wins even if the payload would also parse as GDT.
            if (dataBean != null) {
                return dataBean;
            }
            return parseGdtBean(json);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 解析穿山甲广告数据bean
     * 
     * @return DataBean
     */
    private static DataBean parseCsjBean(JSONObject json) {
        try {
            CSJBean csjBean = GsonProvider.fromJson(json.toString(), CSJBean.class);
            // The app block is required, so a payload without it falls through to the interstitial
            // shape.
            if (csjBean != null && csjBean.adInfo != null && csjBean.adInfo.metaData != null
                    && csjBean.adInfo.metaData.app != null) {
                // Icon and deep link are optional, and a missing object gives null instead of
                // rejecting the match.
                String appIcon = csjBean.adInfo.metaData.icon != null
                        ? csjBean.adInfo.metaData.icon.url
                        : null;
                String deepLink = csjBean.adInfo.metaData.deep_link != null
                        ? csjBean.adInfo.metaData.deep_link.deeplink_url
                        : null;
                return new DataBean(1,
                        csjBean.adInfo.metaData.title,
                        csjBean.adInfo.metaData.description,
                        csjBean.adInfo.metaData.app.package_name,
                        csjBean.adInfo.metaData.app.app_name,
                        appIcon,
                        csjBean.adInfo.metaData.app.download_url, deepLink);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        /* 插屏广告 */
        try {
            // Reached when the first shape lacked the required blocks or threw, and the same JSON
            // is parsed again.
            CSJInterstitialBean bean =
                    GsonProvider.fromJson(json.toString(), CSJInterstitialBean.class);
            if (bean != null
                    && bean.creative != null
                    && bean.creative.app != null) {
                // The interstitial shape has no deep link object, so null is passed, and the icon
                // is used as a plain field.
                return new DataBean(1,
                        bean.creative.title,
                        bean.creative.description,
                        bean.creative.app.package_name,
                        bean.creative.app.app_name,
                        bean.creative.icon,
                        bean.creative.app.download_url, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 解析广点通广告数据bean
     * 
     * @return DataBean
     */
    private static DataBean parseGdtBean(JSONObject result) {
        try {
            GDTBean gdtBean = GsonProvider.fromJson(result.toString(), GDTBean.class);
            if (gdtBean != null && gdtBean.ext != null) {
                String useLogo = gdtBean.ext.applogo;
                // TextUtils.isEmpty is true for both null and zero-length, so either case falls
                // back to corporateLogo.
                if (TextUtils.isEmpty(useLogo)) {
                    useLogo = gdtBean.corporateLogo;
                }
                // Type 2 marks GDT beans, and like the interstitial path no deep link is passed.
                return new DataBean(2,
                        gdtBean.txt,
                        gdtBean.desc,
                        gdtBean.ext.packagename,
                        gdtBean.ext.appname,
                        useLogo, gdtBean.ext.pkgurl, null);
            }
        } catch (Exception e) {
            // The error is written only when the integralLog tag is loggable at ERROR, with the
            // caller location from IntegralLog between separator lines.
            if (Log.isLoggable("integralLog", Log.ERROR)) {
                String fmt = IntegralLog.getLocation();
                Log.e("integralLog", "----------------------------------");
                Log.e("integralLog", fmt + IntegralLog.getStackTraceString(e));
                Log.e("integralLog", "----------------------------------");
            }
        }
        return null;
    }
}

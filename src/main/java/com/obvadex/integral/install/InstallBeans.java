/*
 * Holds parsed ad beans and loading state in one shared instance. storeBean decodes a Base64
 * token, parses it through BeanParser and files the result under its key. reportActivate sends an
 * appActivate analytics event for a bean.
 */
package com.obvadex.integral.install;

import android.util.Base64;

import com.dn.sdk.bean.RequestInfo;
import com.obvadex.integral.bean.IntegralBean;
import com.obvadex.utilslibrary.analytics.Analytics;
import com.obvadex.utilslibrary.base.AppContext;

import java.util.HashMap;
import java.util.List;

/**
 * 储存解析后的广告bean.
 *
 */
public final class InstallBeans {

    /**
     * The holder class defers building the instance until getInstance is first called, and class
     * initialization runs it once.
     */
    public static final class InstanceHolder {
        private static final InstallBeans instance = new InstallBeans();
        public static InstallBeans getInstance() {
            return instance;
        }
    }

    public final HashMap<String, IntegralBean.DataBean> beansByKey = new HashMap<>();

    public List<IntegralBean.DataBean> dataBeans;
    public IntegralBean.DataBean currentBean;
    public RequestInfo requestInfo;
    /**
     * 是否启用
     */
    public boolean enabled = true;

    /**
     * 是否正在加载
     */
    public boolean loading = false;

    /**
     * 保存广告信息
     * 
     * @param uniqId 键
     * @param token Base64 编码的广告信息;
     */
    public final synchronized void storeBean(String uniqId, String token) {
        // If the token fails to parse, any earlier bean under the same key stays, and a successful
        // parse replaces it.
        IntegralBean.DataBean dataBean = BeanParser.parseBean(
                new String(Base64.decode(token, Base64.DEFAULT)));
        if (dataBean != null) {
            beansByKey.put(uniqId, dataBean);
        }
    }

    private InstallBeans() {
    }

    /**
     * 坑位应用被激活回调
     */
    public static void reportActivate(IntegralBean.DataBean bean) {
        if (bean != null) {
            // The four empty strings leave those event fields blank, and pkg and name fill the
            // last two.
            Analytics.reportEvent(AppContext.getContext(), "appActivate", "", "", "", "",
                    bean.pkg, bean.name);
        }
    }
}

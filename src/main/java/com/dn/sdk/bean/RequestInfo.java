package com.dn.sdk.bean;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.dn.sdk.constant.AdType;
import com.dn.sdk.lib.SDKType;

/**
 * One ad request: the position id, the size in dp and the container where the ad is shown.
 * usePassId is set while the id given by the caller is to be tried before the configured ones.
 */
public class RequestInfo {
    public String id;
    public float width;
    public float height;
    public ViewGroup container;
    public AdType adType;
    public SDKType sdkType = SDKType.DO_NEWS;
    public boolean usePassId;

    public RequestInfo(String id) {
        this(id, 0, 0, null);
    }

    public RequestInfo(String id, float width, float height) {
        this(id, width, height, null);
    }

    public RequestInfo(String id, float width, float height, ViewGroup container) {
        this.id = id;
        this.width = width;
        this.height = height;
        this.container = container;
        this.usePassId = !TextUtils.isEmpty(id);
    }

    public SDKType getSdkType() {
        return sdkType;
    }
}

/*
 * Holds one bound rewarded-video ad with its SDK type, cache flag and listener; showReward either
 * plays that ad or reports an error to the listener.
 */
package com.dn.sdk.lib.reward;

import com.dn.sdk.lib.SDKType;
import com.dn.sdk.listener.AdVideoListener;
import com.dn.sdk.manager.AdStateManager;
import com.dn.sdk.utils.LogTagHelper;
import com.obvadex.sdk.main.ObvaDexAdNative;

/**
 * desc :  激励视频展示流程
 */
public class BaseRewardLoader {
    /**
     * 激励视频 sdk 类型
     */
    public SDKType sdkType;
    /**
     * ObvaDexAdNative
     */
    public ObvaDexAdNative adNative;

    /**
     * 缓存是否失效
     * true 表示没有失效，广告可以真正显示
     */
    public boolean cacheValid = false;

    /**
     * 激励视频事件回调
     */
    public AdVideoListener listener;

    public BaseRewardLoader() {
    }
    public BaseRewardLoader(ObvaDexAdNative adNative, SDKType sdkType) {
        this.adNative = adNative;
        this.sdkType = sdkType;
    }

    /**
     * 绑定 动态修改sdkType
     */
    public void bindAd(ObvaDexAdNative adNative, SDKType sdkType) {
        this.adNative = adNative;
        this.sdkType = sdkType;
    }

    public final void showReward() {
        // Only DO_NEWS is handled, other types do nothing, and a null sdkType throws
        // NullPointerException at this enum switch.
        switch (sdkType) {
            case DO_NEWS:
                LogTagHelper.log("sdkLog", "------------------isLoadReady------------------: " + (adNative != null && adNative.isLoadReady()));
                // Playing needs a bound adNative and cacheValid set to true; isLoadReady above is
                // only logged, not checked.
                if (null != adNative && cacheValid) {
                    adNative.showRewardAd();
                }else {
                    // With no listener the failure is silent and the stored video native entry in
                    // AdStateManager stays.
                    if (listener != null) {
                        AdStateManager.getInstance().removeVideoNative();
                        listener.onError(1001, "cache is invalid");
                    }
                }
                break;
        }
    }

}

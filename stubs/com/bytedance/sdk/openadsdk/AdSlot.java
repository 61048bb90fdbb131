/* Stand-in for the Pangle ad SDK (not served): the members the app calls; loading answers through the SDK's own callbacks. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import java.util.List;
import java.util.Map;

public class AdSlot {
    private String codeId = "";

    public String getCodeId() {
        return codeId;
    }

    public static class Builder {
        private final AdSlot slot = new AdSlot();
    /**
     * Each setter but setCodeId ignores its value here; the SDK's builder keeps these in the slot
     * it builds.
     */
    public Builder setMediaExtra(String a0) { return this; }
    public Builder setUserID(String a0) { return this; }
    public Builder setRewardAmount(int a0) { return this; }
    public Builder setOrientation(int a0) { return this; }
    public Builder setRewardName(String a0) { return this; }
    public AdSlot build() { return slot; }
    public Builder setAdCount(int a0) { return this; }
    public Builder setExpressViewAcceptedSize(float a0, float a1) { return this; }
    public Builder setImageAcceptedSize(int a0, int a1) { return this; }
    public Builder setSupportDeepLink(boolean a0) { return this; }
    public Builder setCodeId(String a0) {
        slot.codeId = a0 == null ? "" : a0;
        return this;
    }
    }
}

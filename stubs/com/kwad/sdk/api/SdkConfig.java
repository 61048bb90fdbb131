/* Stand-in for the Kuaishou ad SDK (not served): the members the app calls; loading answers through the SDK's own callbacks. */
package com.kwad.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import java.util.List;
import java.util.Map;

public class SdkConfig {
    public static class Builder {
    public SdkConfig build() { return new SdkConfig(); }
    public Builder showNotification(boolean a0) { return this; }
    public Builder appId(String a0) { return this; }
    public Builder debug(boolean a0) { return this; }
    }
}

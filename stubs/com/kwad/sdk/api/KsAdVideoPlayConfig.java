/* Stand-in for the Kuaishou ad SDK (not served): the members the app calls; loading answers through the SDK's own callbacks. */
package com.kwad.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import java.util.List;
import java.util.Map;

public class KsAdVideoPlayConfig {
    public static class Builder {
    public KsAdVideoPlayConfig build() { return new KsAdVideoPlayConfig(); }
    public Builder dataFlowAutoStart(boolean a0) { return this; }
    public Builder videoSoundEnable(boolean a0) { return this; }
    }
}

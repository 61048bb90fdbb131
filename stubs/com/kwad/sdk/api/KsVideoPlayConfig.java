/* Stand-in for the Kuaishou ad SDK (not served): the members the app calls; loading answers through the SDK's own callbacks. */
package com.kwad.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import java.util.List;
import java.util.Map;

public class KsVideoPlayConfig {
    public static class Builder {
    public KsVideoPlayConfig build() { return new KsVideoPlayConfig(); }
    public Builder showLandscape(boolean a0) { return this; }
    }
}

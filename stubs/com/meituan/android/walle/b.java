/* Stand-in for the Walle channel reader (called under its shrunk names): the channel info. */
package com.meituan.android.walle;

import java.util.Map;

public class b {
    public final String a;
    public final Map<String, String> b;

    public b(String channel, Map<String, String> extras) {
        this.a = channel;
        this.b = extras;
    }
}

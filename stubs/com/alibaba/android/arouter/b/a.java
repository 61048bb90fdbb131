/* Stand-in for the ARouter library, under the shrunk name the code calls: a() is getInstance(), a(path) is build(path). */
package com.alibaba.android.arouter.b;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

public final class a {
    private a() {
    }

    public static ARouter a() {
        return ARouter.getInstance();
    }

    public static Postcard a(String path) {
        return ARouter.getInstance().build(path);
    }
}

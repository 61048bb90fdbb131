/* Stand-in for the ARouter library (its served build finds routes by scanning dex files): a service reached by path. */
package com.alibaba.android.arouter.facade.template;

import android.content.Context;

public interface IProvider {
    void init(Context context);
}

/* Stand-in for the ARouter library: what its annotation processor writes, the app's path-to-target table. */
package com.alibaba.android.arouter.facade.template;

import java.util.Map;

public interface IRouteRoot {
    void loadInto(Map<String, Class<?>> routes);
}

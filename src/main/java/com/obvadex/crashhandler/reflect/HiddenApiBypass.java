/*
 * Asks the runtime's VMRuntime object, reached by reflection through MethodLookup, to set its
 * hidden-API exemption list to the single prefix "L", and records success in a static flag so that
 * later calls return at once without repeating the reflection.
 */
package com.obvadex.crashhandler.reflect;

import java.lang.reflect.Method;

/**
 * DESC   : 反射限制方法绕过
 */
public final class HiddenApiBypass {

    /**
     * 反射限制验证
     */
    private static boolean hiddenApiExempted = false;

    public static boolean exemptHiddenApis() {

        // 已经反射调用
        if (hiddenApiExempted) {
            // 直接返回
            return hiddenApiExempted;
        }
        boolean result;

        try {
            // 获取运行环境
            Method getRuntimeMethod = MethodLookup.findDeclaredMethod(
                    Class.forName("dalvik.system.VMRuntime"), "getRuntime");
            getRuntimeMethod.setAccessible(true);
            // getRuntime is static, so it is invoked with a null receiver; the returned instance
            // is then the receiver for the second lookup and call.
            Object runtime = getRuntimeMethod.invoke(null);

            // 反射获取 setHiddenApiExemptions 方法
            Method setExemptionsMethod = MethodLookup.findDeclaredMethod(runtime.getClass(),
                    "setHiddenApiExemptions", String[].class);
            setExemptionsMethod.setAccessible(true);

            // 将以 L 开头的签名（即所有类）加入豁免名单
            setExemptionsMethod.invoke(runtime, (Object) new String[]{"L"});
            // Only a successful run sets the flag, so after a failure the next call tries the
            // whole sequence again.
            hiddenApiExempted = true;
            result = true;
        } catch (Throwable e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }
}

package com.obvadex.crashhandler.reflect;

import java.lang.reflect.Method;

/**
 * 本地调用（native）实现的方法查找（Android Q 及以上使用）
 */
class ReflectionNative {

    static {
        // Runs on the first use of the class. If the library cannot be loaded, that first use
        // throws instead of returning a method.
        System.loadLibrary("safe-reflection");
    }

    /**
     * 本地实现 getDeclaredMethod 方法
     *
     * @param thisObject 本类
     * @param methodName 方法名称
     * @param args       方法入参类型
     * @return 方法实例
     */
    public static native Method getDeclaredMethod(Object thisObject,
                                                  String methodName, Class[] args);
}

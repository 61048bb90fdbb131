package com.obvadex.crashhandler.reflect;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * DESC   : 查找方法
 */
public final class MethodLookup {

    /**
     * 查找方法
     *
     * @param thisObject 本类
     * @param methodName 方法名称
     * @param args       方法入参类型
     * @return 方法实例
     * @throws NoSuchMethodException     方法不存在异常
     * @throws InvocationTargetException 反射调用目标异常
     * @throws IllegalAccessException    非法访问异常
     */
    public static Method findDeclaredMethod(Object thisObject, String methodName,
                                            Class<?>... args) throws NoSuchMethodException,
            InvocationTargetException, IllegalAccessException {
        // 方法实例
        Method method = null;
        // From API 29 the lookup goes through the native library. Below that,
        // Class.getDeclaredMethod is itself called through reflection. thisObject must be a Class,
        // or invoke throws IllegalArgumentException.
        if (Build.VERSION.SDK_INT >= 29) { // Android Q
            // native 实现反射调用
            method = ReflectionNative.getDeclaredMethod(thisObject, methodName, args);
        } else {
            // A missing method arrives here wrapped in InvocationTargetException, not as
            // NoSuchMethodException.
            method = (Method) Class.class.getMethod("getDeclaredMethod"
                    , String.class, Class[].class).invoke(thisObject, methodName, args);
        }
        return method;
    }
}

/*
 * Reflection helpers: test whether a class can be loaded, build an object through any declared
 * constructor, and write a declared field, with access checks turned off for the last two.
 */
package com.obvadex.b.utils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

public final class ReflectUtils {
    private ReflectUtils() {
    }

    public static boolean classIsExist(String className) {
        try {
            // forName also initializes the class, so its static initializers run as a side effect
            // of this check.
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * The new object, or null when the constructor is absent or throws.
     */
    public static Object invokeConstructor(Class<?> cls, Class<?>[] types, Object... args) {
        try {
            Constructor<?> constructor = cls.getDeclaredConstructor(types);
            constructor.setAccessible(true);
            return constructor.newInstance(args);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    /**
     * Unlike invokeConstructor, failures propagate to the caller; only fields declared on cls
     * itself are found, not inherited ones.
     */
    public static void setField(Class<?> cls, Object target, String name, Object value) throws ReflectiveOperationException {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }
}

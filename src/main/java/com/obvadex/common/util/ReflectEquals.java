/*
 * Compares two objects of the given class field by field through reflection, using each field
 * value's equals.
 */
package com.obvadex.common.util;

import java.lang.reflect.Field;

public final class ReflectEquals {

    /**
     * 根据指定对象类型对比两个对象内的成员变量是否一致
     */
    public static <T> boolean equalsByFields(T o1, T o2, Class<T> clazz) {
        if (o1 == null && o2 != null) {
            return false;
        }

        if (o2 == null && o1 != null) {
            return false;
        }

        try {
            // Only fields declared on clazz itself are compared, not inherited ones. Any
            // reflection error yields false.
            Field[] fields = clazz.getDeclaredFields();
            for (Field field : fields) {
                field.setAccessible(true);
                Object field1 = field.get(o1);
                Object field2 = field.get(o2);

                if (field1 == null && field2 == null) {
                    continue;
                }

                if (field1 == null) {
                    return false;
                }

                // Primitive fields arrive boxed, so they compare by value. A null field1 against a
                // non-null field2 fails above, and the reverse fails here because equals(null) is
                // false.
                if (!field1.equals(field2)) {
                    return false;
                }
            }
            return true;
        } catch (Exception ex) {
            return false;
        }
    }
}

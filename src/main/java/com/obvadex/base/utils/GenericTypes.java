package com.obvadex.base.utils;

import androidx.lifecycle.ViewModel;

import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Reads the view model class from a screen's generic superclass.
 */
public final class GenericTypes {
    private GenericTypes() {
    }

    /**
     * The first type argument, up the class chain, that is a concrete ViewModel class; null if none is.
     */
    public static Class getViewModelClass(Object obj) {
        for (Class<?> cls = obj.getClass(); cls != null && cls != Object.class; cls = cls.getSuperclass()) {
            Type type = cls.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                    Type raw = arg instanceof ParameterizedType ? ((ParameterizedType) arg).getRawType() : arg;
                    if (raw instanceof Class && ViewModel.class.isAssignableFrom((Class<?>) raw)
                            && !Modifier.isAbstract(((Class<?>) raw).getModifiers())) {
                        return (Class) raw;
                    }
                }
            }
        }
        return null;
    }
}

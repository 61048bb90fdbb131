package com.obvadex.network.callback;

import com.obvadex.network.exception.ApiException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.Map;

/**
 * The result of a request, on the main thread: onSuccess with the answer's data parsed into the
 * callback's type argument, then onCompleteOk; or onError. onCompleted follows either.
 */
public abstract class ApiCallback<T> {
    public abstract void onSuccess(T data);

    public abstract void onError(ApiException e);

    public void onCompleteOk() {
    }

    public void onCompleted() {
    }

    /**
     * The type argument given up the class chain (type variables followed to what a subclass
     * gives them); Object where the callback is raw.
     */
    public Type getType() {
        Map<TypeVariable<?>, Type> given = new HashMap<>();
        for (Class<?> cls = getClass(); cls != ApiCallback.class; cls = cls.getSuperclass()) {
            Type type = cls.getGenericSuperclass();
            if (!(type instanceof ParameterizedType)) {
                continue;
            }
            ParameterizedType parameterized = (ParameterizedType) type;
            TypeVariable<?>[] variables = ((Class<?>) parameterized.getRawType()).getTypeParameters();
            Type[] arguments = parameterized.getActualTypeArguments();
            for (int i = 0; i < variables.length; i++) {
                Type argument = arguments[i];
                given.put(variables[i], given.containsKey(argument) ? given.get(argument) : argument);
            }
        }
        Type result = given.get(ApiCallback.class.getTypeParameters()[0]);
        return result == null || result instanceof TypeVariable ? Object.class : result;
    }
}

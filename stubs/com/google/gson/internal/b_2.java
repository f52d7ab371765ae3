// Stands in for Gson's $Gson$Types.ParameterizedTypeImpl: a parameterized type built by hand.
package com.google.gson.internal;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class b_2 implements ParameterizedType {
    private final ParameterizedType type;

    /** The owner type is not used (only top-level classes are built). */
    public b_2(Type ownerType, Type rawType, Type... typeArguments) {
        this.type = (ParameterizedType) TypeToken.getParameterized(rawType, typeArguments).getType();
    }

    @Override
    public Type[] getActualTypeArguments() {
        return type.getActualTypeArguments();
    }

    @Override
    public Type getRawType() {
        return type.getRawType();
    }

    @Override
    public Type getOwnerType() {
        return type.getOwnerType();
    }

    @Override
    public boolean equals(Object other) {
        return type.equals(other instanceof b_2 ? ((b_2) other).type : other);
    }

    @Override
    public int hashCode() {
        return type.hashCode();
    }

    @Override
    public String toString() {
        return type.toString();
    }
}

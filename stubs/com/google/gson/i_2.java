// Stands in for com.google.gson.Gson under its shrunk name (Gson is final): b reads a string array,
// c reads any type, g writes JSON.
package com.google.gson;

import java.lang.reflect.Type;

public class i_2 {
    private final Gson gson = new Gson();

    /** A JSON array of strings. */
    public Object b(String json) {
        return gson.fromJson(json, String[].class);
    }

    public Object c(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public String g(Object value) {
        return gson.toJson(value);
    }
}

// Stands in for com.google.gson.JsonObject (renamed; s = its member map, values in the renamed types).
package com.google.gson;

import java.util.LinkedHashMap;
import java.util.Map;

public final class n_2 extends k_2 {
    public final LinkedHashMap<String, k_2> s = new LinkedHashMap<>();

    public n_2(JsonObject object) {
        super(object);
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            s.put(entry.getKey(), wrap(entry.getValue()));
        }
    }
}

// Stands in for com.google.gson.JsonElement (renamed; b = getAsInt); holds the real element.
package com.google.gson;

public class k_2 {
    public final JsonElement element;

    public k_2(JsonElement element) {
        this.element = element;
    }

    public static k_2 wrap(JsonElement element) {
        if (element == null) {
            return null;
        }
        if (element.isJsonNull()) {
            return new m_2(element);
        }
        if (element.isJsonObject()) {
            return new n_2(element.getAsJsonObject());
        }
        return new k_2(element);
    }

    public final int b() {
        return element.getAsInt();
    }

    @Override
    public String toString() {
        return element.toString();
    }
}

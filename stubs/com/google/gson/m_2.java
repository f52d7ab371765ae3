// Stands in for com.google.gson.JsonNull (renamed).
package com.google.gson;

public final class m_2 extends k_2 {
    public m_2(JsonElement element) {
        super(element);
    }
}

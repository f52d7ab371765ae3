// Stands in for com.google.gson.JsonSyntaxException (renamed).
package com.google.gson;

public final class l_2 extends JsonParseException {
    public l_2(String message) {
        super(message);
    }

    public l_2(Throwable cause) {
        super(cause);
    }
}

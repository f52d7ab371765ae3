// Stands in for gson's Streams.parse(JsonReader).
package app.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.MalformedJsonException;

public final class ElementParser {
    private ElementParser() {
    }

    public static JsonElement parse(JsonReader reader) throws MalformedJsonException {
        JsonElement element;
        try {
            element = JsonParser.parseReader(reader);
        } catch (JsonSyntaxException e) {
            // Streams.parse throws JsonSyntaxException here; this stub rethrows the
            // MalformedJsonException instead.
            if (e.getCause() instanceof MalformedJsonException) {
                throw new MalformedJsonException(e.getCause());
            }
            throw e;
        }
        return element;
    }
}

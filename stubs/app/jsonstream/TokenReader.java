// Stands in for com.google.gson.stream.JsonReader (peek gives the token as ordinal + 1, 10 = end of document).
package app.jsonstream;

import java.io.IOException;
import java.io.Reader;

import com.google.gson.stream.JsonReader;

public final class TokenReader {
    public final JsonReader reader;

    public TokenReader(Reader in) {
        this.reader = new JsonReader(in);
    }

    public final int peek() throws IOException {
        return reader.peek().ordinal() + 1;
    }
}

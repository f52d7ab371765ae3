// Stands in for com.google.gson.stream.MalformedJsonException.
package app.jsonstream;

import java.io.IOException;

public final class MalformedDocumentException extends IOException {
    public MalformedDocumentException(Throwable cause) {
        super(cause);
    }
}

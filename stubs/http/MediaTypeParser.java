// Stands in for okhttp's MediaType.get(String) (throws on a malformed type).
package http;

import okhttp3.MediaType;

public final class MediaTypeParser {
    private MediaTypeParser() {
    }

    public static MediaType parse(String value) {
        MediaType mediaType = MediaType.parse(value);
        if (mediaType == null) {
            throw new IllegalArgumentException("No subtype found for: \"" + value + '"');
        }
        return mediaType;
    }
}

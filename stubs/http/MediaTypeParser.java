// Stands in for okhttp's MediaType.get(String) (throws on a malformed type).
package http;

import java.util.regex.Pattern;

import okhttp3.MediaType;

public final class MediaTypeParser {
    public static final Pattern PATTERN = Pattern.compile("([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)/([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)");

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

// Stands in for okhttp3.MediaType (renamed, with its fields); holds the real MediaType.
package app.http;

import java.util.regex.Pattern;

import http.MediaTypeParser;
import okhttp3.MediaType;

public final class ContentType {
    public static final Pattern PATTERN = MediaTypeParser.PATTERN;

    public final MediaType mediaType;
    public final String type;

    public ContentType(MediaType mediaType) {
        this.mediaType = mediaType;
        this.type = mediaType.type();
    }

    @Override
    public String toString() {
        return String.valueOf(mediaType);
    }
}

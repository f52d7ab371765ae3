// Stands in for okhttp3.MediaType (renamed, with its fields); holds the real MediaType.
package app.http;

import java.util.regex.Pattern;

import http.MediaTypeParser;
import okhttp3.MediaType;
import z7.t;

public final class ContentType extends t {
    public static final Pattern PATTERN = MediaTypeParser.PATTERN;

    public final String type;

    public ContentType(MediaType mediaType) {
        super(mediaType);
        this.type = mediaType.type();
    }
}

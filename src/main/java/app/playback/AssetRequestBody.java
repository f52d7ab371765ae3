/*
 * Streams an Android asset file descriptor as an OkHttp request body. The media type is parsed on
 * each call from the stored string, and the length is the descriptor's declared length. writeTo
 * opens a new input stream from the descriptor on each call and copies all of it into the sink, so
 * the body can be written more than once.
 */
package app.playback;

import android.content.res.AssetFileDescriptor;

import util.AppUiUtils;

import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import http.MediaTypeParser;

public final class AssetRequestBody extends RequestBody {

    public final AssetFileDescriptor descriptor;

    public final String contentTypeValue;

    public AssetRequestBody(AssetFileDescriptor descriptor, String contentType) {
        this.descriptor = descriptor;
        this.contentTypeValue = contentType;
    }

    @Override // okhttp3.RequestBody
    public final MediaType contentType() {
        String contentType = this.contentTypeValue;
        AppUiUtils.requireNotNull(contentType, "<this>");
        MediaType mediaType = null;
        try {
            mediaType = MediaTypeParser.parse(contentType);
        } catch (IllegalArgumentException unused) {
            // an unparseable type leaves the content type unset
        }
        // Null here means the body reports no media type to OkHttp.
        return mediaType;
    }

    @Override // okhttp3.RequestBody
    public final void writeTo(BufferedSink sink) {
        // Try-with-resources closes the stream before any exception from the copy is rethrown.
        try (InputStream inputStream = this.descriptor.createInputStream()) {
            AppUiUtils.requireNotNull(inputStream, "<this>");
            Source source = Okio.source(inputStream);
            sink.writeAll(Okio.buffer(source));
        } catch (Throwable th) {
            // The original exception, such as an IOException, is rethrown unwrapped instead of
            // inside a RuntimeException.
            throw sneakyThrow(th);
        }
    }

    @Override // okhttp3.RequestBody
    public final long contentLength() {
        // When the descriptor declares no length this is -1, which OkHttp treats as an unknown
        // length.
        return this.descriptor.getDeclaredLength();
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

// Stands in for okhttp's file request body (RequestBody.create(File, MediaType)); hands on to it.
package app.http;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

public final class FileRequestBody extends RequestBody {
    public final RequestBody body;

    public FileRequestBody(File file, MediaType type) {
        this.body = RequestBody.create(type, file);
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return body.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        body.writeTo(sink);
    }
}

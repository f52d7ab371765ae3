// Stands in for okhttp3.MultipartBody (renamed); builds and hands on to the real one.
package app.http;

import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.ByteString;

public final class MultipartContent extends RequestBody {
    public final MultipartBody body;

    public MultipartContent(ByteString boundary, MediaType type, List parts) {
        MultipartBody.Builder builder = new MultipartBody.Builder(boundary.utf8()).setType(type);
        for (Object part : parts) {
            builder.addPart((MultipartBody.Part) part);
        }
        this.body = builder.build();
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() {
        try {
            return body.contentLength();
        } catch (IOException e) {
            // Unlike RequestBody.contentLength, which may throw IOException, a failure here
            // reports -1, the unknown-length value.
            return -1L;
        }
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        body.writeTo(sink);
    }
}

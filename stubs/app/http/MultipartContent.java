// Stands in for okhttp3.MultipartBody (renamed); builds and hands on to the real one.
package app.http;

import java.io.IOException;
import java.util.List;

import app.bytes.ByteData;
import l8.e_2;
import okhttp3.MultipartBody;
import z7.t;
import z7.w_2;

public final class MultipartContent extends w_2 {
    public static final ContentType MIXED = new ContentType(MultipartBody.MIXED);
    public static final ContentType FORM = new ContentType(MultipartBody.FORM);

    public final MultipartBody body;

    public MultipartContent(ByteData boundary, ContentType type, List parts) {
        MultipartBody.Builder builder = new MultipartBody.Builder(boundary.bytes.utf8()).setType(type.mediaType);
        for (Object part : parts) {
            builder.addPart(((FormPart) part).part);
        }
        this.body = builder.build();
    }

    @Override
    public t G() {
        return new ContentType(body.contentType());
    }

    @Override
    public long F() {
        try {
            return body.contentLength();
        } catch (IOException e) {
            return -1L;
        }
    }

    @Override
    public void E0(e_2 sink) {
        try {
            body.writeTo(sink.sink);
        } catch (IOException e) {
            throw e_2.rethrow(e);
        }
    }
}

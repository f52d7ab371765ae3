// Stands in for okhttp3.MultipartBody.Builder with its fields (parts, boundary, type).
package app.http;

import java.util.ArrayList;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okio.ByteString;

public final class MultipartBuilder {
    public final ArrayList parts = new ArrayList();
    public final ByteString boundary = ByteString.encodeUtf8(UUID.randomUUID().toString());
    public MediaType type = MultipartBody.MIXED;

    @SuppressWarnings("unchecked")
    public final void addFormDataPart(String name, String value) {
        parts.add(MultipartBody.Part.createFormData(name, value));
    }
}

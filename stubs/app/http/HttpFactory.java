// Stands in for the okhttp factory functions MediaType.get and MultipartBody.Part.createFormData.
package app.http;

import http.MediaTypeParser;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public final class HttpFactory {
    private HttpFactory() {
    }

    public static ContentType contentType(String value) {
        return new ContentType(MediaTypeParser.parse(value));
    }

    public static FormPart formPart(String name, String filename, RequestBody body) {
        return new FormPart(MultipartBody.Part.createFormData(name, filename, body));
    }
}

// Stands in for the okhttp factory function MultipartBody.Part.createFormData.
package app.http;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public final class HttpFactory {
    private HttpFactory() {
    }

    public static FormPart formPart(String name, String filename, RequestBody body) {
        return new FormPart(MultipartBody.Part.createFormData(name, filename, body));
    }
}

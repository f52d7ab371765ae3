// Stands in for okhttp3.MultipartBody.Part (renamed); holds the real part.
package app.http;

import okhttp3.MultipartBody;

public final class FormPart {
    public final MultipartBody.Part part;

    public FormPart(MultipartBody.Part part) {
        this.part = part;
    }
}

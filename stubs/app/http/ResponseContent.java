// Stands in for okhttp3.ResponseBody (readString = string()); holds the real body.
package app.http;

import java.io.IOException;

import okhttp3.ResponseBody;

public final class ResponseContent {
    public final ResponseBody body;

    public ResponseContent(ResponseBody body) {
        this.body = body;
    }

    public final String readString() throws IOException {
        return body.string();
    }
}

// Stands in for okhttp's RealCall (renamed); hands on to OkHttpClient.newCall.
package app.calls;

import java.io.IOException;

import app.http.ResponseContent;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class HttpCall {
    public final Call call;

    public HttpCall(OkHttpClient client, Request request, boolean forWebSocket) {
        this.call = client.newCall(request);
    }

    public final Reply execute() throws IOException {
        return new Reply(call.execute());
    }

    /** The response, with its body as the renamed ResponseContent. */
    public static final class Reply {
        public final Response response;
        public final ResponseContent body;

        Reply(Response response) {
            this.response = response;
            this.body = response.body() == null ? null : new ResponseContent(response.body());
        }
    }
}

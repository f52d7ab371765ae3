// Stands in for okhttp3.Request.Builder with its url field; hands on to the real builder.
package app.http;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class RequestBuilder extends Request.Builder {
    public HttpUrl url;

    @Override
    public Request build() {
        url(url);
        return super.build();
    }
}

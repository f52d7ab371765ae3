// Stands in for okhttp3.HttpUrl.Builder (renamed, with its parse member); hands on to HttpUrl.parse.
package app.http;

import okhttp3.HttpUrl;

public final class UrlBuilder {
    private HttpUrl url;

    public final void parse(HttpUrl base, String input) {
        url = base != null ? base.resolve(input) : HttpUrl.parse(input);
        if (url == null) {
            throw new IllegalArgumentException("Invalid URL: " + input);
        }
    }

    public final HttpUrl build() {
        return url;
    }
}

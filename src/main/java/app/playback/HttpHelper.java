/*
 * Posts form-encoded parameters to the backend and returns the reply body as text. The URL's
 * scheme and host are first swapped for the backend_url resource by resolve(), so any host written
 * in a caller's URL is replaced while its path and query are kept. post() encodes the map into the
 * body, opens the resolved URL, writes the body with a fixed length and reads the reply, returning
 * null on any failure.
 */
package app.playback;

import chat.amor.Chatsi;
import chat.amor.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.Map;

/**
 * Form POST to the backend. The hosts in the code stay; the backend_url setting decides which
 * server answers (resolve()).
 */
public final class HttpHelper {

    public static final HttpHelper INSTANCE = new HttpHelper();

    private HttpHelper() {
    }

    /**
     * Replaces the scheme and host (and port) of an http(s) URL by the backend_url setting, keeping
     * the path and query. Other text is returned as is.
     */
    public static String resolve(String url) {
        // Only absolute http(s) URLs are rewritten; null and relative text pass through untouched.
        if (url == null || !(url.startsWith("http://") || url.startsWith("https://"))) {
            return url;
        }
        String base = Chatsi.getInstance().getString(R.string.backend_url);
        // The trailing slash is dropped so that base plus a path starting with "/" does not give a
        // double slash.
        if (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        int hostStart = url.indexOf("://") + 3;
        int pathStart = url.indexOf('/', hostStart);
        if (pathStart == -1) {
            pathStart = url.indexOf('?', hostStart);
        }
        return pathStart == -1 ? base : base + url.substring(pathStart);
    }

    /**
     * Sends the map as an application/x-www-form-urlencoded POST and returns the response body,
     * or null when the request fails.
     */
    public static String post(String url, Map params) {
        HttpURLConnection connection = null;
        try {
            StringBuilder form = new StringBuilder();
            Iterator it = params.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                // The '&' goes only between pairs, so an empty map sends an empty body.
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(String.valueOf(entry.getKey()), "UTF-8"));
                form.append('=');
                // Keys and values are UTF-8 percent-encoded (spaces become '+'); a null value is
                // sent as an empty string.
                form.append(URLEncoder.encode(entry.getValue() == null ? "" : String.valueOf(entry.getValue()), "UTF-8"));
            }
            byte[] body = form.toString().getBytes(StandardCharsets.UTF_8);
            connection = (HttpURLConnection) new URL(resolve(url)).openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            // A fixed length sends Content-Length up front instead of chunked or fully buffered
            // output.
            connection.setFixedLengthStreamingMode(body.length);
            OutputStream out = connection.getOutputStream();
            out.write(body);
            out.close();
            // For status 400 and above the error body is read instead, so the caller gets the
            // server's text either way; a null error stream makes the result null.
            InputStream in = connection.getResponseCode() >= 400 ? connection.getErrorStream() : connection.getInputStream();
            if (in == null) {
                return null;
            }
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int n;
            while ((n = in.read(chunk)) != -1) {
                buffer.write(chunk, 0, n);
            }
            in.close();
            return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        } finally {
            // Runs on every path, including the early return and the exception, so the connection
            // is always released.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}

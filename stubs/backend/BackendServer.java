// Stand-in for the app's HTTP backend: one local server for all its hosts (profiles, members, photos, web, terms).
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The app maps every backend host onto http://127.0.0.1:8089 keeping the path, so requests are
 * routed by path only: /android/<name>.php (form POST, or GET with a query), /fotos/<nick>.jpg,
 * /web/index.php and /terms.php. Start with {@code java backend.BackendServer [port]}, or call
 * {@link #start(int)} / {@link #stop()} in-process; the data lives in {@link Accounts}.
 */
public final class BackendServer {

    public static final int DEFAULT_PORT = 8089;
    private static HttpServer server;

    private BackendServer() {
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("[backend] listening on http://127.0.0.1:" + port());
    }

    /** Starts (or restarts) the server on 127.0.0.1 with an empty store; port 0 picks a free port. */
    public static synchronized void start(int port) throws IOException {
        stop();
        Accounts.reset();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", BackendServer::handle);
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The port the running server listens on. */
    public static synchronized int port() {
        return server.getAddress().getPort();
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            // the body may come chunked (the photo upload does not know its length): the server decodes it
            byte[] body = exchange.getRequestBody().readAllBytes();
            Map<String, String> form = new HashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), form);
            byte[] file = null;
            if (type != null && type.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
                file = parseMultipart(body, type, form);
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8), form);
            }
            System.out.println("[backend] " + exchange.getRequestMethod() + " " + path + " " + form.keySet());
            if (path.startsWith("/android/") && path.endsWith(".php")) {
                String reply = Accounts.answer(path.substring(9, path.length() - 4), form, file);
                send(exchange, reply == null ? 404 : 200, "application/json; charset=utf-8", reply == null ? "{}" : reply);
            } else if (path.startsWith("/fotos/") && path.endsWith(".jpg")) {
                byte[] photo = Accounts.photo(path.substring(7, path.length() - 4));
                send(exchange, photo == null ? 404 : 200, "image/jpeg", photo == null ? new byte[0] : photo);
            } else if (path.equals("/web/index.php")) {
                send(exchange, 200, "text/html; charset=utf-8", Accounts.webPage(form));
            } else if (path.equals("/terms.php")) {
                send(exchange, 200, "text/html; charset=utf-8", "<html><body><h1>Terms of use</h1>"
                        + "<p>Be respectful in the rooms. No spam, no harassment, no illegal content. "
                        + "Accounts that break these rules are banned.</p></body></html>");
            } else {
                send(exchange, 404, "text/plain", "not found");
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", "error");
        }
    }

    private static void send(HttpExchange exchange, int code, String type, String text) throws IOException {
        send(exchange, code, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] data) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data);
        }
    }

    /** Adds the fields of an application/x-www-form-urlencoded text (or a raw query) to form. */
    private static void parseForm(String text, Map<String, String> form) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int split = pair.indexOf('=');
            String name = split < 0 ? pair : pair.substring(0, split);
            String value = split < 0 ? "" : pair.substring(split + 1);
            form.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /**
     * Reads a multipart/form-data body: text parts go into form, the content of the part that has
     * a filename is returned (null if none).
     */
    private static byte[] parseMultipart(byte[] body, String type, Map<String, String> form) {
        String boundary = type.substring(type.indexOf("boundary=") + 9).split(";")[0].replace("\"", "").trim();
        // ISO-8859-1 keeps one char per byte, so indexes in the text are indexes in the body
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "\r\n--" + boundary;
        byte[] file = null;
        int start = ("\r\n" + text).indexOf(delimiter) - 2;
        while (start >= -2) {
            int from = start + delimiter.length();
            int end = text.indexOf(delimiter, from);
            if (text.startsWith("--", from) || end < 0) {
                break;
            }
            String part = text.substring(from + 2, end);
            int split = part.indexOf("\r\n\r\n");
            String headers = split < 0 ? "" : part.substring(0, split);
            byte[] content = split < 0 ? new byte[0] : part.substring(split + 4).getBytes(StandardCharsets.ISO_8859_1);
            int name = headers.indexOf("name=\"");
            if (headers.contains("filename=")) {
                file = content;
            } else if (name >= 0) {
                form.put(headers.substring(name + 6, headers.indexOf('"', name + 6)), new String(content, StandardCharsets.UTF_8));
            }
            start = end;
        }
        return file;
    }
}

package chat.amor;

import org.robolectric.shadows.ShadowLooper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The tests' second IRC client: a plain socket to the local ngircd (started if need be), its lines
 * read on a daemon thread that answers PING. {@link #lines} keeps every line received;
 * {@link #expect} consumes them in order.
 */
final class IrcPeer implements AutoCloseable {
    final String nick;
    /** The USER name sent at registration. */
    final String ident;
    /** Every line the server sent, in order. */
    final List<String> lines = new CopyOnWriteArrayList<>();
    private final LinkedBlockingQueue<String> unread = new LinkedBlockingQueue<>();
    private final Socket socket;
    private final Writer out;

    /** Registers as nick, ident nick. */
    IrcPeer(String nick) throws Exception {
        this(nick, nick);
    }

    /** Registers as nick with the given ident (USER name) and waits for the welcome (001). */
    IrcPeer(String nick, String ident) throws Exception {
        this.nick = nick;
        this.ident = ident;
        Hosts.startIrc();
        socket = new Socket("127.0.0.1", 6667);
        out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
        BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
        Thread reader = new Thread(() -> {
            try {
                String line;
                while ((line = in.readLine()) != null) {
                    if (line.startsWith("PING")) {
                        send("PONG" + line.substring(4));
                    }
                    lines.add(line);
                    unread.add(line);
                }
            } catch (Exception ignored) {
            }
        });
        reader.setDaemon(true);
        reader.start();
        send("NICK " + nick);
        send("USER " + ident + " 0 * :" + nick);
        expect(" 001 ");
    }

    synchronized void send(String line) {
        try {
            out.write(line + "\r\n");
            out.flush();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Waits (up to 20 s) for the next line holding all the parts, skipping the lines before it and
     * idling the main looper 20 ms a step, its clock following real time; returns the line.
     */
    String expect(String... parts) throws InterruptedException {
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(20);
        String line;
        while ((line = unread.poll()) == null || !containsAll(line, parts)) {
            if (line == null) {
                if (System.nanoTime() > end) {
                    throw new AssertionError(nick + " never got: " + String.join(" ", parts));
                }
                Thread.sleep(20);
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            }
        }
        return line;
    }

    private static boolean containsAll(String line, String... parts) {
        for (String part : parts) {
            if (!line.contains(part)) {
                return false;
            }
        }
        return true;
    }

    /** Quits and closes the socket; harmless when already closed. */
    @Override
    public void close() {
        try {
            send("QUIT");
        } catch (RuntimeException ignored) {
        }
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }
}

package app.service;

import chat.amor.R;
import chat.amor.core.ChatsiService;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

/**
 * The link to the IRC server: opens the socket to the host and port of the irc_host and irc_port
 * settings, registers with the nick, username and real name ConnectTask prepared, and runs an
 * IrcThread as reader (lines go to the ConnectionState) and one as paced writer.
 */
public final class IrcConnection {

    /** Read timeout; it must exceed the server's ping interval, or the reader ends. */
    public static final int READ_TIMEOUT = 300000;

    public final ChatsiService service;
    /** The connection state that handles the server's lines. */
    public final ConnectionState handler;

    public Socket socket;
    public IrcThread reader;
    public IrcThread writer;

    public IrcConnection(ChatsiService service) {
        this.service = service;
        this.handler = service.connectionState;
    }

    /**
     * Does nothing while a link is live. Throws UnknownHostException or SocketException when the
     * server cannot be reached.
     */
    public final synchronized void connect() throws IOException {
        if (handler.running) {
            return;
        }
        // The previous link's flags are cleared first, so the new link starts unregistered, not
        // quitting and not stopped.
        handler.quitting = false;
        handler.stopped = false;
        handler.reconnecting = false;
        handler.registered = false;
        close();
        String host = service.getString(R.string.irc_host);
        // irc_port must hold a decimal number. Otherwise NumberFormatException, which is not an
        // IOException, escapes connect().
        int port = Integer.parseInt(service.getString(R.string.irc_port));
        handler.serverHost = host;
        // Blocks the calling thread until the socket connects, so this must not run on the UI
        // thread. connect() is synchronized, so other callers wait too.
        Socket newSocket = new Socket(host, port);
        // 300000 ms is five minutes without a line before a read fails.
        newSocket.setSoTimeout(READ_TIMEOUT);
        socket = newSocket;
        BufferedReader in = new BufferedReader(new InputStreamReader(newSocket.getInputStream(), StandardCharsets.UTF_8));
        BufferedWriter out = new BufferedWriter(new OutputStreamWriter(newSocket.getOutputStream(), StandardCharsets.UTF_8));
        writer = new IrcThread(out);
        // NICK and USER are written before either thread starts, so registration comes before
        // anything the threads send.
        writer.writeLine("NICK " + handler.nickname);
        writer.writeLine("USER " + handler.username + " 0 * :" + handler.realName);
        handler.running = true;
        reader = new IrcThread(handler, in);
        reader.start();
        writer.start();
    }

    /** Queues a line for the writer thread, which sends one line per second. */
    public final void queueLine(String line) {
        // writer is read once into a local, since close() or connect() on another thread may
        // replace it.
        IrcThread writerThread = writer;
        if (writerThread == null) {
            return;
        }
        // holder is the writer's line queue. add and notify must run while holding its monitor, or
        // notify throws IllegalMonitorStateException.
        Vector queue = (Vector) writerThread.holder;
        synchronized (queue) {
            queue.add(line);
            queue.notify();
        }
    }

    /** Writes a line at once, ahead of the queue. */
    public final void sendLine(String line) {
        IrcThread writerThread = writer;
        if (writerThread == null) {
            return;
        }
        // Every sendLine locks the same thread object, so two direct writes cannot interleave
        // their text.
        synchronized (writerThread) {
            writerThread.writeLine(line);
        }
    }

    public final void sendMessage(String nick, String text) {
        handler.sendPrivateMessage(nick, text);
    }

    public final void sendRaw(String command) {
        queueLine(command);
    }

    /**
     * The user's disconnect: QUIT is sent on its own thread (quitting is set, so the end of the
     * stream neither notifies nor reconnects) and the writer ends; the server closes the link.
     */
    public final void disconnect() {
        handler.quit();
        IrcThread writerThread = writer;
        if (writerThread != null) {
            writerThread.interrupt();
        }
    }

    /** Reloads the favourite and ignore lists. */
    public final void refresh() {
        handler.loadUserLists();
    }

    /**
     * false marks the link as dead (a ban): the end of the stream then does not reconnect.
     */
    public final void setConnected(boolean connected) {
        handler.stopped = !connected;
        handler.registered = connected;
        service.identified = connected;
    }

    /** Closes the socket of an earlier link and ends its writer. */
    public final void close() {
        // The fields are not cleared. The next connect() overwrites them.
        if (writer != null) {
            writer.interrupt();
        }
        if (socket != null) {
            try {
                // A failed close is ignored, since the link is being dropped either way.
                socket.close();
            } catch (IOException e) {
            }
        }
    }
}

// Stands in for okio.BufferedSink under its renamed name (c = write(byte[], int, int)); hands on to the real BufferedSink.
package l8;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSink;
import okio.Timeout;

public class e_2 implements s_2 {
    public final BufferedSink sink;

    public e_2(BufferedSink sink) {
        this.sink = sink;
    }

    public final void c(byte[] source, int offset, int byteCount) {
        try {
            sink.write(source, offset, byteCount);
        } catch (IOException e) {
            throw rethrow(e);
        }
    }

    @Override
    public void write(Buffer source, long byteCount) throws IOException {
        sink.write(source, byteCount);
    }

    @Override
    public void flush() {
        try {
            sink.flush();
        } catch (IOException e) {
            throw rethrow(e);
        }
    }

    @Override
    public Timeout timeout() {
        return sink.timeout();
    }

    @Override
    public void close() throws IOException {
        sink.close();
    }

    // The renamed okio members declare no IOException: it passes through unchecked.
    @SuppressWarnings("unchecked")
    public static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

package app.playback;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.Okio;

import search.SearchQueryListener;

// Request body that either wraps another body and reports the upload progress (mode 0)
// or writes a part of a byte array (mode 1).
public final class ContentSource extends RequestBody {

    public final int mode;
    public final Object origin;
    public final Object payload;
    public int bytesWritten;
    public final int length;

    /**
     * In this mode bytesWritten starts at 0, and length is the total that counts as 100 percent.
     */
    public ContentSource(RequestBody origin, int length, SearchQueryListener payload) {
        this.mode = 0;
        this.origin = origin;
        this.payload = payload;
        this.length = length;
    }

    // In this mode bytesWritten holds the number of bytes to write and length the offset into the buffer.
    public ContentSource(int byteCount, int offset, MediaType origin, byte[] buffer) {
        this.mode = 1;
        this.origin = origin;
        this.bytesWritten = byteCount;
        this.payload = buffer;
        this.length = offset;
    }


    /**
     * Mode 0 forwards the content type of the wrapped body. Mode 1 returns the type it was given.
     */
    @Override public MediaType contentType() {
        switch (mode) {
            case 0:
                return ((RequestBody) this.origin).contentType();
            default:
                return (MediaType) this.origin;
        }
    }

    /**
     * Only mode 1 knows its size. The -1 in mode 0 marks the length as unknown.
     */
    @Override public long contentLength() {
        switch (mode) {
            case 1:
                return this.bytesWritten;
            default:
                return -1L;
        }
    }

    @Override public void writeTo(BufferedSink sink) throws IOException {
        switch (mode) {
            case 0: {
                // Bytes pass through the counting sink before reaching the target. The flush
                // pushes anything the buffer still holds through the counter before returning.
                ProgressReporter countingSink = new ProgressReporter(this, sink);
                BufferedSink bufferedSink = Okio.buffer(countingSink);
                ((RequestBody) origin).writeTo(bufferedSink);
                bufferedSink.flush();
                return;
            }
            default: {
                // Writes bytesWritten bytes starting at offset length. For example, offset 4 with
                // count 10 writes buffer[4] to buffer[13].
                sink.write((byte[]) payload, length, bytesWritten);
                return;
            }
        }
    }
}

package app.playback;

import l8.e_2;
import l8.n_2;

import search.SearchQueryListener;

import u4.v_2;

import z7.t;
import z7.w_2;

// Request body that either wraps another body and reports the upload progress (mode 0)
// or writes a part of a byte array (mode 1).
public final class ContentSource extends v_2 {

    public final int mode;
    public final Object origin;
    public final Object payload;
    public int bytesWritten;
    public final int length;

    /**
     * In this mode bytesWritten starts at 0, and length is the total that counts as 100 percent.
     */
    public ContentSource(w_2 origin, int length, SearchQueryListener payload) {
        this.mode = 0;
        this.origin = origin;
        this.payload = payload;
        this.length = length;
    }

    // In this mode bytesWritten holds the number of bytes to write and length the offset into the buffer.
    public ContentSource(int byteCount, int offset, t origin, byte[] buffer) {
        this.mode = 1;
        this.origin = origin;
        this.bytesWritten = byteCount;
        this.payload = buffer;
        this.length = offset;
    }


    /**
     * Mode 0 forwards the content type of the wrapped body. Mode 1 returns the type it was given.
     */
    @Override public t G() {
        switch (mode) {
            case 0:
                return ((v_2) this.origin).G();
            default:
                return (t) this.origin;
        }
    }

    /**
     * Only mode 1 knows its size. The -1 in mode 0 marks the length as unknown.
     */
    @Override public long F() {
        switch (mode) {
            case 1:
                return this.bytesWritten;
            default:
                return -1L;
        }
    }

    @Override public void E0(e_2 sink) {
        switch (mode) {
            case 0: {
                // Bytes pass through the counting sink before reaching the target. The flush
                // pushes anything n_2 still holds through the counter before returning.
                ProgressReporter sink2 = new ProgressReporter(this, sink);
                n_2 sink3 = new n_2(sink2);
                ((v_2) origin).E0(sink3);
                sink3.flush();
                return;
            }
            default: {
                // Writes bytesWritten bytes starting at offset length. For example, offset 4 with
                // count 10 writes buffer[4] to buffer[13].
                sink.c((byte[]) payload, length, bytesWritten);
                return;
            }
        }
    }
}

// Stands in for okio's InputStream source (Okio.source) with the given timeout.
package io;

import java.io.InputStream;

import okio.ForwardingSource;
import okio.Okio;
import okio.Timeout;

public final class InputStreamSource extends ForwardingSource {
    public final Timeout timeout;

    public InputStreamSource(InputStream in, Timeout timeout) {
        super(Okio.source(in));
        this.timeout = timeout;
    }

    @Override
    public Timeout timeout() {
        return timeout;
    }
}

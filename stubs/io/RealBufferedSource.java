// Stands in for okio's RealBufferedSource (Okio.buffer(source)).
package io;

import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public final class RealBufferedSource extends ForwardingSource {
    public RealBufferedSource(Source source) {
        super(Okio.buffer(source));
    }
}

// Stands in for okio's RealBufferedSink under its renamed name: a buffer in front of a sink.
package l8;

import okio.Okio;

public class n_2 extends e_2 {
    public n_2(s_2 sink) {
        super(Okio.buffer(sink));
    }
}

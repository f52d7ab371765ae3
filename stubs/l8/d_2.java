// Stands in for okio.Buffer under its renamed name; holds the real Buffer.
package l8;

import okio.Buffer;

public class d_2 {
    public final Buffer buffer;

    public d_2(Buffer buffer) {
        this.buffer = buffer;
    }
}

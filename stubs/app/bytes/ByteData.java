// Stands in for okio.ByteString (renamed); holds the real ByteString.
package app.bytes;

import okio.ByteString;

public final class ByteData {
    public final ByteString bytes;

    public ByteData(ByteString bytes) {
        this.bytes = bytes;
    }
}

// Stands in for okio.ForwardingSink under its renamed name (C = write).
package l8;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSink;

public class h_2 extends ForwardingSink implements s_2 {
    public h_2(s_2 delegate) {
        super(delegate);
    }

    @Override
    public final void write(Buffer source, long byteCount) {
        C(new d_2(source), byteCount);
    }

    public void C(d_2 source, long byteCount) {
        try {
            super.write(source.buffer, byteCount);
        } catch (IOException e) {
            throw e_2.rethrow(e);
        }
    }
}

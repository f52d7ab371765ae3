// Stands in for okhttp3.RequestBody under its renamed members (G, F, E0 = contentType, contentLength, writeTo), plus two static helpers merged into the same name.
package u4;

import com.google.android.gms.internal.ads.SignatureNotFoundException;

import java.io.IOException;
import java.security.cert.X509Certificate;

import l8.e_2;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;
import z7.t;

public abstract class v_2 extends RequestBody {

    public abstract t G();

    public abstract long F();

    public abstract void E0(e_2 sink);

    @Override
    public MediaType contentType() {
        t type = G();
        return type == null ? null : type.mediaType;
    }

    @Override
    public long contentLength() {
        return F();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        E0(new e_2(sink));
    }

    /** APK signature reader of an ads SDK: nothing can be verified here, so no file counts as signed. */
    public static X509Certificate[][] R0(String path) throws SignatureNotFoundException, IOException {
        throw new SignatureNotFoundException("no APK signature verifier");
    }

    public static Object y(Object value) {
        value.getClass();
        return value;
    }
}

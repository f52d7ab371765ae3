// Stand-in for two SDK static helpers under one shrunk name: an APK signature reader and a null check.
package u4;

import com.google.android.gms.internal.ads.SignatureNotFoundException;

import java.io.IOException;
import java.security.cert.X509Certificate;

public final class v_2 {
    private v_2() {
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

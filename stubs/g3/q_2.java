// Stand-in for an ads SDK extractor factory interface (obfuscated g3.q_2).
package g3;

import android.net.Uri;

import java.util.Map;

import com.google.android.gms.internal.ads.Extractor;

public interface q_2 {
    Extractor[] m(Uri uri, Map map);
}

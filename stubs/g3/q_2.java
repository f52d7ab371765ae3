// Stand-in for an ads SDK extractor factory interface (obfuscated g3.q_2).
package g3;

import android.net.Uri;

import java.util.Map;

import com.google.android.gms.internal.ads.f0_2;

public interface q_2 {
    f0_2[] m(Uri uri, Map map);
}

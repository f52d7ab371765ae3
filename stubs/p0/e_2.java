// Stand-in for androidx.core's shrunk InputContentInfoCompat API 25 impl (dead code).
package p0;

import android.content.ClipDescription;
import android.net.Uri;

public class e_2 {

    public e_2(Uri contentUri, ClipDescription description, Uri linkUri) {
    }
}

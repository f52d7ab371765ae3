// Stand-in for androidx.core's package-private InputContentInfoCompat.InputContentInfoCompatApi25Impl (dead code).
package inputcontent;

import android.content.ClipDescription;
import android.net.Uri;

public class InputContentInfoApi25Impl {

    public InputContentInfoApi25Impl(Uri contentUri, ClipDescription description, Uri linkUri) {
    }
}

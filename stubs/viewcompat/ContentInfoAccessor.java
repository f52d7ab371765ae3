// Stand-in for core's ContentInfoCompat.Compat (renamed).
package viewcompat;

import android.content.ClipData;
import android.view.ContentInfo;

public interface ContentInfoAccessor {
    int getFlags();

    int getSource();

    ClipData getClip();

    ContentInfo getWrapped();
}

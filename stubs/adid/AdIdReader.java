// Stands in for play-services-ads-identifier's AdvertisingIdClient: there is never an advertising id.
package adid;

import android.content.Context;

public final class AdIdReader {

    private AdIdReader() {
    }

    /** No id, tracking not limited. */
    public static AdIdInfo read(Context context) {
        return new AdIdInfo(null, false);
    }
}

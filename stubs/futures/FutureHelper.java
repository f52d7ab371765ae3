// Stands in for GMS ads' future utilities (zzfwc): wraps a value in a done future.
package futures;

import com.google.android.gms.internal.ads.ImmediateFuture;
import com.google.android.gms.internal.ads.xa0;

public final class FutureHelper {
    private FutureHelper() {
    }

    public static ImmediateFuture wrap(xa0 value) {
        return new ImmediateFuture(value);
    }
}

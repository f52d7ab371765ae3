// Stand-in for an SDK static helper class.
package sdk;

import com.google.android.gms.internal.measurement.f0_2;
import com.google.android.gms.internal.measurement.f1_2;

public final class SdkCalls {
    private SdkCalls() {
    }

    public static Object callWithTimeout(f1_2 wrapper, f0_2 value, int kind, long timeout) {
        return null;
    }

    public static void checkValue(Object value) {
    }
}

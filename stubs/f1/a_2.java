// Stand-in for an SDK static helper class (obfuscated f1.a_2).
package f1;

import com.google.android.gms.internal.measurement.f0_2;
import com.google.android.gms.internal.measurement.f1_2;

public final class a_2 {
    private a_2() {
    }

    public static Object o(f1_2 wrapper, f0_2 value, int kind, long timeout) {
        return null;
    }

    public static void u(Object value) {
    }
}

// Stands in for androidx.core.math.MathUtils (renamed; a clamp, not a root check, see CANON §3 #20).
package ranges;

import androidx.core.math.MathUtils;

public final class RootDetector {
    private RootDetector() {
    }

    public static int clamp(int value, int min, int max) {
        return MathUtils.clamp(value, min, max);
    }
}

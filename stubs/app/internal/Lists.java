// Stands in for okhttp's internal Util.toImmutableList.
package app.internal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Lists {
    private Lists() {
    }

    @SuppressWarnings("unchecked")
    public static List immutableCopy(List list) {
        return Collections.unmodifiableList(new ArrayList(list));
    }
}

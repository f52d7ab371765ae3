// Stands in for okio's internal logger holder.
package io;

import java.util.logging.Logger;

public final class IoLogging {
    public static final Logger logger = Logger.getLogger("okio.Okio");

    private IoLogging() {
    }
}

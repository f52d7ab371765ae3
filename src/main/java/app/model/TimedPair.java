package app.model;

/**
 * A key-value pair stamped with its creation time.
 */
public final class TimedPair {
    public final String key;
    public final String value;
    public final long timestamp;

    public TimedPair(String key, String value) {
        this.key = key;
        this.value = value;
        // Stamped once at construction with the full long clock, in milliseconds.
        this.timestamp = System.currentTimeMillis();
    }
}

package app.model;

/**
 * A name paired with a count.
 */
public final class ColorItem {
    public final String name;
    public final int count;

    /**
     * Both values are stored unchecked; name may be null.
     */
    public ColorItem(String name, int count) {
        this.name = name;
        this.count = count;
    }
}

package app.model;

/**
 * A name paired with a color.
 */
public final class ColorItem {
    public final String name;
    public final int color;

    /**
     * Both values are stored unchecked; name may be null.
     */
    public ColorItem(String name, int color) {
        this.name = name;
        this.color = color;
    }
}

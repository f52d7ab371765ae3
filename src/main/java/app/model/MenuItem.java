package app.model;

/**
 * A text label paired with an integer value.
 */
public final class MenuItem {
    public final String text;
    public final Integer value;

    /**
     * Takes value before text; value is boxed and may be null.
     */
    public MenuItem(Integer value, String text) {
        this.text = text;
        this.value = value;
    }
}

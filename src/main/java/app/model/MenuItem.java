package app.model;

/**
 * A text label paired with the resource id of its icon.
 */
public final class MenuItem {
    public final String text;
    public final Integer icon;

    /**
     * Takes icon before text; icon is boxed and may be null.
     */
    public MenuItem(Integer icon, String text) {
        this.text = text;
        this.icon = icon;
    }
}

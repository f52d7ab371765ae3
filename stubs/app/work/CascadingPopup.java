// Stand-in for appcompat's CascadingMenuPopup (renamed); the app builds none.
package app.work;

public class CascadingPopup {
    public boolean closeImmediately;
}

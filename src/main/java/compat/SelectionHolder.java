package compat;

/**
 * The image chosen in the gallery, as a Uri string; the account screen clears it before opening the gallery.
 */
public final class SelectionHolder {

    /**
     * Empty means nothing is chosen. It must never be set to null, because ActivityGallery calls
     * isEmpty() on it.
     */
    public static String current = "";

    private SelectionHolder() {
    }
}

/*
 * Holds storedValue, which ProfileTask matches against profile fields, and shownText, the label
 * built from string resources.
 */
package app.account.listeners;

public final class SpinnerOption {

    public final String storedValue;
    public final String shownText;

    public SpinnerOption(String storedValue, String shownText) {
        this.storedValue = storedValue;
        this.shownText = shownText;
    }
}

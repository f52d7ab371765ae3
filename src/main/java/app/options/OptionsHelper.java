package app.options;

import java.util.ArrayList;

import app.account.listeners.SpinnerOption;

/**
 * Builds the option lists of the profile spinners.
 */
public final class OptionsHelper {

    private OptionsHelper() {
    }

    /** Adds one spinner row: label is the value stored on the server, value the text shown. */
    public static void addOption(String label, String value, ArrayList list) {
        // Takes a raw list and adds to it in place. The stored server value comes first, then the
        // shown text.
        list.add(new SpinnerOption(label, value));
    }
}

package events;

/**
 * Nicks offered for completion in the search dialog. Posted on the event bus ({@code util.AppUiUtils.getEventBus()}).
 */
public class SuggestionList {

    /**
     * Held as passed, so later changes to the array show here.
     */
    public final String[] items;

    public SuggestionList(String[] items) {
        this.items = items;
    }
}

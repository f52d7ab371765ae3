package app.ui.tutorial;

/**
 * Deferred card step of a guide bubble: 1 shows the card, 0 hides it (and so closes the bubble).
 */
public final class GuideBubbleTask implements Runnable {
    public final GuideBubbleBuilder builder;
    public final int kind;

    public GuideBubbleTask(GuideBubbleBuilder builder, int kind) {
        this.builder = builder;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Any kind other than 1 hides the card, not only 0.
        GuideBubbleBuilder.animateCardVisibility(builder, kind == 1);
    }
}

package app.ui.tutorial;

/**
 * Told when a guide bubble has closed. Implementers override one of the three steps; the bubble
 * calls run().
 */
public interface GuideCallback {

    /**
     * Default chain: run calls onFinished, which calls onAccepted, which does nothing.
     */
    default void run() {
        onFinished();
    }

    default void onFinished() {
        onAccepted();
    }

    default void onAccepted() {
    }
}

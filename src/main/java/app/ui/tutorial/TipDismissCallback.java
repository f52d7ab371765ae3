package app.ui.tutorial;

/**
 * Action of a guide bubble button. Implementers override onDismiss or onAction.
 */
public interface TipDismissCallback {

    /**
     * An override of onDismiss skips onAction unless the override calls it itself.
     */
    default void onDismiss() {
        onAction();
    }

    default void onAction() {
    }
}

package app.account.listeners;

/**
 * The account fragment as the account screen sees it: reloads the profile photo after it was uploaded or
 * deleted.
 */
public interface ProfileListener {

    /**
     * Implemented by AccountFragment, which registers itself with the activity in onViewCreated.
     */
    void refreshPhoto();
}

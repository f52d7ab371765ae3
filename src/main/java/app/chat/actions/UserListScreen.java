package app.chat.actions;

/**
 * Marker type of the user-list fragment held by ChatActivity (userListFragment); UserListFragment
 * implements it.
 */
public interface UserListScreen {
}

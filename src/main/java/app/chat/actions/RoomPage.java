package app.chat.actions;

/**
 * Marker type of the tab-list fragment held by ChatActivity (tabListFragment); ChatFragment implements
 * it.
 */
public interface RoomPage {
}

package app.chat.actions;

/**
 * Marker type of the tab-list fragment held by ChatActivity (roomAdapter); ChatFragment implements
 * it.
 */
public interface RoomPage {
}

/*
 * Empty marker interface implemented by the room list fragment.
 */
package app.chat.actions;

public interface RoomListScreen {
}

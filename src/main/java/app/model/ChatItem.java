package app.model;

/**
 * Has no equals or hashCode, so two items are equal only when they are the same instance.
 */
public final class ChatItem {
    /** State constants: IDLE(1), ACTIVE(2), RESOLVED(3). */
    private static final int STATE_IDLE     = 0x01;
    private static final int STATE_ACTIVE   = 0x02;
    private static final int STATE_RESOLVED = 0x03;

    public int state = STATE_IDLE;
    public int retries = 0;
    /** Messages not read yet. */
    public int unreadCount = 0;

    public final String label;
    public final String ident;
    public final int type;

    /** The page view of this item. */
    public pages.ChatPage page;

    /** The entry of this item. */
    public ChatEntry entry;

    public ChatItem(String label, int type, String ident) {
        this.label = label;
        this.ident = ident;
        this.type = type;
    }

    public final String getLabel() { return label; }

    public final int getType() { return type; }

    /** Transitions to the given state, but only from valid source states. */
    public final void setState(int newState) {
        // ACTIVE may only change to IDLE, RESOLVED only to ACTIVE
        if (this.state == STATE_ACTIVE && newState != STATE_IDLE) return;
        if (this.state == STATE_RESOLVED && newState != STATE_ACTIVE) return;
        // A rejected transition is dropped silently. From IDLE any int is accepted, so RESOLVED
        // can only be set directly from IDLE.
        this.state = newState;
    }
}

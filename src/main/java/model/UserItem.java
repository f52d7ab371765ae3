package model;

/**
 * A row of the user dialog's menu: its text, icon and action id (10 query, 11 profile,
 * 12 block, 13 unblock, 14 reply, 15 favourite, 16 unfavourite, 17 hidden, 18 report).
 */
public final class UserItem {

    public final String name;
    public final int icon;
    /**
     * Compared against the ids listed above to choose what the row does.
     */
    public final int action;

    public UserItem(String name, int icon, int action) {
        this.name = name;
        this.icon = icon;
        this.action = action;
    }
}

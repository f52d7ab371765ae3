package ordering;

import java.util.Comparator;

import app.model.ChannelUser;

/**
 * Orders the user list by nick, case-insensitively, so users with the same first letter sit
 * together under one header. Kind 5 is the only kind.
 */
public final class UserOrderComparator implements Comparator<Object> {
    public final int kind;

    public UserOrderComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        // "bob" sorts before "Carl"; names that differ only in case compare as 0.
        return ((ChannelUser) a).name.compareToIgnoreCase(((ChannelUser) b).name);
    }
}

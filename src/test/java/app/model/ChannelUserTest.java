package app.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

/** The ident rules of the user list's entries. */
public class ChannelUserTest {
    @Test
    public void identSegmentAndNumber() {
        // "app-12345.67": the build is the part between the dash and the dot, and the number is
        // the part after the dot.
        ChannelUser user = new ChannelUser("@", "Nick", "app-12345.67");
        assertEquals("12345", user.build);
        assertEquals(67, user.buildNumber);
        ChannelUser plain = new ChannelUser("", "nick", "~guest");
        // An ident without a dash gives thirteen zeros and number 0.
        assertEquals("0000000000000", plain.build);
        assertEquals(0, plain.buildNumber);
        // A dash and more than one dot: the tail "2.3" is no number, so 0.
        assertEquals(0, new ChannelUser("", "nick", "app-1.2.3").buildNumber);
    }

    @Test
    public void sameNickInAnyCaseIsOneUser() {
        ChannelUser op = new ChannelUser("@", "Nick", "~a");
        ChannelUser voiced = new ChannelUser("+", "nICK", "~b");
        // Equality and hash ignore the prefix and the nick's case. toString keeps both as given.
        assertEquals(op, voiced);
        assertEquals(op.hashCode(), voiced.hashCode());
        assertEquals("@Nick", op.toString());
        assertNotEquals(op, new ChannelUser("@", "Other", "~a"));
    }
}

package compat;

import android.content.Context;

import java.security.SecureRandom;

/**
 * Makes the IRC username (id) and real name (rn) a new login stores. The id is letters and
 * digits only, so servers accept it as a username and ChannelUser finds no build segment in it.
 */
public final class IdGenerator {
    public final Context context;
    /** Radix of the random digits. */
    public final int radix;

    private final SecureRandom random = new SecureRandom();

    public IdGenerator(Context context, int radix) {
        this.context = context;
        this.radix = radix;
    }

    /** "a" and eight random digits in the radix. */
    public final String createId() {
        // The id starts with a letter, so it never starts with a digit. Radix 16 gives 9
        // characters like "a3f09c1be".
        StringBuilder sb = new StringBuilder("a");
        for (int i = 0; i < 8; i++) {
            // Digits of 10 and above come out as lowercase letters.
            sb.append(Character.forDigit(random.nextInt(radix), radix));
        }
        return sb.toString();
    }

    /** "Android" and five random digits in the radix. */
    public final String createRealName() {
        // The trailing space separates the digits. Radix 10 gives something like "Android 40217".
        StringBuilder sb = new StringBuilder("Android ");
        for (int i = 0; i < 5; i++) {
            sb.append(Character.forDigit(random.nextInt(radix), radix));
        }
        return sb.toString();
    }
}

// Stand-in for an ads SDK internal (obfuscated ho1); no app job reaches it.
package com.google.android.gms.internal.ads;

public final class ho1 {
    public static final java.util.regex.Pattern a = java.util.regex.Pattern.compile(".*");
}

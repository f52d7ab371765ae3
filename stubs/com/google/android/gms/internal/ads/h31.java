// Stand-in for an ads SDK internal (obfuscated h31); no app job reaches it.
package com.google.android.gms.internal.ads;

public class h31 {
}

// Stand-in for an ads SDK internal (obfuscated r20); no app job reaches it.
package com.google.android.gms.internal.ads;

public class r20 {
}

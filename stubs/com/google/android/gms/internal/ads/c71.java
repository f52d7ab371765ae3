// Stand-in for an ads SDK internal (obfuscated c71); no app job reaches it.
package com.google.android.gms.internal.ads;

public class c71 {
}

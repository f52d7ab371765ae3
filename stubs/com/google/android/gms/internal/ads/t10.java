// Stand-in for an ads SDK internal (obfuscated t10); no app job reaches it.
package com.google.android.gms.internal.ads;

public class t10 {
}

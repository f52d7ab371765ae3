// Stand-in for an ads SDK internal (obfuscated q61); no app job reaches it.
package com.google.android.gms.internal.ads;

public interface q61 {
    Object e_5(Object error);
}

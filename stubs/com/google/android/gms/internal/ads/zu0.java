// Stand-in for an ads SDK internal (obfuscated zu0); no app job reaches it.
package com.google.android.gms.internal.ads;

public final class zu0 {
    public final android.os.Handler handler;

    public zu0(android.os.Handler handler) {
        this.handler = handler;
    }
}

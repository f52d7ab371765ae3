// Stand-in for the embedded player's handler wrapper inside GMS ads; no app job reaches it.
package com.google.android.gms.internal.ads;

public final class HandlerWrapper {
    public final android.os.Handler handler;

    public HandlerWrapper(android.os.Handler handler) {
        this.handler = handler;
    }
}

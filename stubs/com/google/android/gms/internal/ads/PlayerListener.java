// Stands in for a GMS ads player listener: holds the player; never built by the app.
package com.google.android.gms.internal.ads;

public class PlayerListener {
    public Object player;
}

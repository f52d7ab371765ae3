// Stand-in for Tink's Key, as the ads SDK copies it.
package com.google.android.gms.internal.ads;

public abstract class TinkKey {
}

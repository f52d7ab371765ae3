// Stand-in for the ads SDK's copy of Tink's MutableKeyDerivationRegistry; no app job reaches it.
package com.google.android.gms.internal.ads;

public final class MutableKeyDerivationRegistry {
}

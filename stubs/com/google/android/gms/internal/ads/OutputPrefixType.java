// Stand-in for the ads SDK's copy of Tink's OutputPrefixType; no app job reaches it.
package com.google.android.gms.internal.ads;

/**
 * Tink's enum also has UNKNOWN_PREFIX and LEGACY, so ordinals differ.
 */
public enum OutputPrefixType {
    TINK, CRUNCHY, RAW
}

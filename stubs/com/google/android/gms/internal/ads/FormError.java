// Stand-in for the consent SDK's FormError, the error a consent-info update fails with; none is ever made.
package com.google.android.gms.internal.ads;

public class FormError {
}

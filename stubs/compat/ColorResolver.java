// Stands in for androidx.core's ActivityCompat/ContextCompat under the app's name; every call goes to the real static methods.
package compat;

import androidx.core.app.ActivityCompat;

public class ColorResolver extends ActivityCompat {

    /** A lock object callers synchronise on. */
    public static final Object LOCK = new Object();

    protected ColorResolver() {
    }
}

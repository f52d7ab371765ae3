// Stand-in for an ads SDK internal (obfuscated m50); no app job reaches it.
package com.google.android.gms.internal.ads;

public interface m50 {
    java.lang.reflect.Constructor a_5() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            java.lang.reflect.InvocationTargetException;
}

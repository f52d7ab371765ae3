// Stand-in for appcompat's shrunk API 24 locale helper: m(list) is the first locale of the list.
package androidx.appcompat.widget;

import android.os.LocaleList;

import java.util.Locale;

public final class i0_2 {

    private i0_2() {
    }

    public static Locale m(LocaleList list) {
        return list.get(0);
    }
}

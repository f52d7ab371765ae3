// Stand-in for an obfuscated androidx.appcompat.app.AlertDialog.Builder (here under an ads package name).
package com.google.android.gms.internal.ads;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

public class co0 extends AlertDialog.Builder {

    public co0(Context context, int themeResId) {
        super(context, themeResId);
    }
}

// Stands in for GMS ads' native-ad view controller: records nothing; never built by the app.
package com.google.android.gms.internal.ads;

import android.view.View;
import android.widget.ImageView;

import java.util.Collections;
import java.util.Map;

public class j80 {

    /** The native ad view holder. */
    public static class ViewHolder {
        public View g() {
            return null;
        }

        public Map m() {
            return Collections.emptyMap();
        }

        public Map p() {
            return Collections.emptyMap();
        }
    }

    /** The native ad engine. */
    public static class Engine {
        public void h(Object unused, View view, Map assets, Map clickables, boolean enabled, ImageView.ScaleType scaleType, int flags) {
        }
    }

    public final ViewHolder u = new ViewHolder();
    public final Engine l = new Engine();

    public ImageView.ScaleType q() {
        return ImageView.ScaleType.CENTER_INSIDE;
    }
}

// Stands in for GMS ads' native-ad view controller: records nothing; never built by the app.
package com.google.android.gms.internal.ads;

import android.view.View;
import android.widget.ImageView;

import java.util.Collections;
import java.util.Map;

public class NativeAdViewController {

    /** The native ad view holder. */
    public static class ViewHolder {
        public View getView() {
            return null;
        }

        public Map getAssetViews() {
            return Collections.emptyMap();
        }

        public Map getClickableViews() {
            return Collections.emptyMap();
        }
    }

    /** The native ad engine. */
    public static class Engine {
        public void h(Object unused, View view, Map assets, Map clickables, boolean enabled, ImageView.ScaleType scaleType, int flags) {
        }
    }

    public final ViewHolder viewHolder = new ViewHolder();
    public final Engine engine = new Engine();

    public ImageView.ScaleType getScaleType() {
        return ImageView.ScaleType.CENTER_INSIDE;
    }
}

// Stand-in for the ads SDK's extractor factory interface (ExoPlayer's ExtractorsFactory).
package com.google.android.gms.internal.ads;

import android.net.Uri;

import java.util.Map;

public interface ExtractorsFactory {
    Extractor[] createExtractors(Uri uri, Map map);
}

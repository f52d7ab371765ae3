// Stands in for GMS ads' TaggingLibraryJsInterface: click signals are not appended; never built by the app.
package tagging;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.google.android.gms.internal.ads.ClickSignalException;

public class TaggingJsInterface {

    /** Adds the click signal to a URL; returns it unchanged. */
    public static class Signals {
        public Uri appendClickSignal(Uri uri, Context context, View view, Object activity) throws ClickSignalException {
            return uri;
        }
    }

    /** Opens a clicked URL; does nothing. */
    public static class ClickHandler {
        public void handleClick(String url, Object extras) {
        }
    }

    public final Signals signals = new Signals();
    public Context context;
    public View view;
    public final ClickHandler clickHandler = new ClickHandler();
}

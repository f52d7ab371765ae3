// Stands in for the GMS ads share handler: holds the context the chooser starts from; never built by the app.
package share;

import android.content.Context;

public class ShareHelper {
    public Context context;
}

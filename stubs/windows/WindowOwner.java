// Stands in for GMS ads' AdOverlay owner: holds the activity; never built by the app.
package windows;

import android.app.Activity;

public class WindowOwner {
    public Activity activity;
}

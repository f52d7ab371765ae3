// Stands in for GMS ads' AdOverlay host: the container the ad view goes into; never built by the app.
package overlay;

import android.view.ViewGroup;

public class OverlayHost {
    public ViewGroup container;
}

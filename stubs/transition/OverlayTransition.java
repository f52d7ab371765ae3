// Stand-in for the shrunk androidx.transition.Fade used for the guide overlay.
package transition;

import androidx.transition.Fade;
import androidx.transition.Transition;

public class OverlayTransition extends TransitionBase {

    @Override
    public Transition create() {
        return new Fade();
    }
}

// Stand-in for the shrunk androidx.transition.Slide used for the guide card.
package transition;

import android.view.Gravity;

import androidx.transition.Slide;
import androidx.transition.Transition;

public class CardTransition extends TransitionBase {

    @Override
    public Transition create() {
        return new Slide(Gravity.BOTTOM);
    }
}

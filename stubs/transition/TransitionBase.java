// Stand-in for the app's shrunk androidx.transition.Transition holder: duration, targets and listeners, built by create().
package transition;

import android.view.View;

import androidx.transition.Transition;

import java.util.ArrayList;
import java.util.List;

public abstract class TransitionBase {
    public long duration = -1;
    public final List<View> targets = new ArrayList<>();
    public final List<Transition.TransitionListener> listeners = new ArrayList<>();

    public TransitionBase addTarget(View target) {
        targets.add(target);
        return this;
    }

    public TransitionBase addListener(Transition.TransitionListener listener) {
        listeners.add(listener);
        return this;
    }

    /** The library transition this one stands for. */
    public abstract Transition create();

    /** The library transition with this one's duration, targets and listeners. */
    public Transition build() {
        Transition transition = create();
        if (duration >= 0) transition.setDuration(duration);
        for (View target : targets) transition.addTarget(target);
        for (Transition.TransitionListener listener : listeners) transition.addListener(listener);
        return transition;
    }
}

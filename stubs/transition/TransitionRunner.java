// Stand-in for the shrunk androidx.transition.TransitionManager: begins a TransitionBase on a scene root.
package transition;

import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

public final class TransitionRunner {

    private TransitionRunner() {
    }

    /** Without a laid-out root nothing animates, so the listeners are told the end at once. */
    public static void beginDelayedTransition(ViewGroup sceneRoot, TransitionBase base) {
        Transition transition = base.build();
        if (ViewCompat.isLaidOut(sceneRoot)) {
            TransitionManager.beginDelayedTransition(sceneRoot, transition);
        } else {
            // TransitionManager alone would skip this transition and call no listener.
            for (Transition.TransitionListener listener : base.listeners) listener.onTransitionEnd(transition);
        }
    }
}

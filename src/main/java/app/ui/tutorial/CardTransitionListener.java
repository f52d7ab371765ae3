package app.ui.tutorial;

import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;

/**
 * End of the card animation. After hiding, the bubble is taken off its parent and its listener,
 * if any, is told.
 */
public final class CardTransitionListener extends TransitionListenerAdapter {
    public final GuideBubbleBuilder builder;
    public final boolean visible;

    public CardTransitionListener(GuideBubbleBuilder builder, boolean visible) {
        this.builder = builder;
        this.visible = visible;
    }

    @Override
    public final void onTransitionEnd(Transition transition) {
        // The end of a show transition needs no work; only a hide detaches the bubble.
        if (visible) return;
        // The view is removed before the listener runs, so the listener finds the bubble already
        // gone.
        builder.parent.removeView(builder.rootView);
        if (builder.listener != null) builder.listener.run();
    }
}

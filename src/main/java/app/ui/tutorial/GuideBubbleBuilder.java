/*
 * Builds a tutorial bubble over a parent view. The constructor inflates the help layout without
 * attaching it, looks up the card, icon, title, text and buttons, and gives the main frame a
 * semi-transparent background. It then fades that frame in with a 200 ms overlay transition.
 * Callers fill the card through the setters and call show(), which adds the root to the parent at
 * full size and posts a GuideBubbleTask after showDelay milliseconds. animateCardVisibility()
 * shows or hides the card with a 300 ms card transition and attaches a CardTransitionListener
 * built with the same flag.
 */
package app.ui.tutorial;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.MenuOrOverlayTouchListener;

import chat.amor.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import androidx.core.graphics.drawable.DrawableCompat;

import androidx.core.content.ContextCompat;

import transition.CardTransition;
import transition.OverlayTransition;
import transition.TransitionBase;
import transition.TransitionRunner;

public final class GuideBubbleBuilder {
    public final ViewGroup parent;

    public final Context context;

    public MaterialCardView card;

    public AppCompatTextView titleView, textView;

    public AppCompatImageView icon;

    public MaterialButton actionButton, nextButton;

    public View rootView;

    public FrameLayout mainFrame;

    public GuideCallback listener;

    /**
     * Milliseconds that show() waits before posting its task; 0 posts it with no added delay.
     */
    public int showDelay = 0;

    public GuideBubbleBuilder(Context context, ViewGroup parent) {
        this.context = context;
        this.parent = parent;

        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false, so the views exist but stay off screen until show() adds rootView
        // to the parent.
        rootView = inflater.inflate(R.layout.help, parent, false);

        mainFrame = rootView.findViewById(R.id.tuto_main);
        card = rootView.findViewById(R.id.tuto_card);
        icon = rootView.findViewById(R.id.tuto_icon);
        titleView = rootView.findViewById(R.id.tuto_title);
        textView = rootView.findViewById(R.id.tuto_text);
        actionButton = rootView.findViewById(R.id.tuto_button_action);
        nextButton = rootView.findViewById(R.id.tuto_button_next);

        mainFrame.setBackgroundColor(ContextCompat.getColor(context, R.color.colorSemiTransparent));
        // The frame takes its own touches through MenuOrOverlayTouchListener, built with this builder.
        mainFrame.setOnTouchListener(new MenuOrOverlayTouchListener(2, this));

        TransitionBase transition = new OverlayTransition();
        transition.duration = 200L;
        // The transition is begun before the visibility change, so the switch to VISIBLE on the
        // next line is what it animates.
        TransitionRunner.beginDelayedTransition((ViewGroup) rootView, transition);
        mainFrame.setVisibility(View.VISIBLE);
    }

    public static void animateCardVisibility(GuideBubbleBuilder builder, boolean visible) {
        TransitionBase transition = new CardTransition();
        transition.duration = 300L;
        transition.addTarget(builder.card);
        transition.addListener(new CardTransitionListener(builder, visible));

        // Begun on the root before the change, so the card's switch between VISIBLE and GONE is
        // captured; GONE also frees the card's space in the layout.
        TransitionRunner.beginDelayedTransition((ViewGroup) builder.rootView, transition);
        builder.card.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void runAfterLayout() {
        // Posting to the frame defers the task to the frame's message queue instead of running it
        // inside this call.
        mainFrame.post(new GuideBubbleTask(this, 0));
    }

    public void show() {
        // MATCH_PARENT in both directions lets the overlay cover the whole parent.
        parent.addView(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // new Handler() binds to the calling thread's looper, so show() has to be called on a
        // thread that has one, normally the UI thread.
        new Handler().postDelayed(new GuideBubbleTask(this, 1), showDelay);
    }

    public void setIcon(int iconId) {
        // -1 means no icon, and the icon view keeps the visibility it has in the layout.
        if (iconId != -1) {
            Drawable drawable = ContextCompat.getDrawable(context, iconId);
            icon.setVisibility(View.VISIBLE);
            icon.setBackgroundDrawable(drawable);

            // Tinting is skipped when getDrawable returns null, but the view has already been made
            // visible either way.
            if (drawable != null) {
                DrawableCompat.setTint(DrawableCompat.wrap(drawable), ContextCompat.getColor(context, R.color.colorText));
            }
        }
    }

    public void setNextButton(String text, TipDismissCallback callback) {
        nextButton.setVisibility(View.VISIBLE);
        nextButton.setText(text);
        // A second call replaces the earlier text and click listener.
        nextButton.setOnClickListener(new TipClickListener(callback, 1));
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void setTitle(String title) {
        titleView.setText(title);
        // The title view is shown only once a title is set, while setText() leaves the text view's
        // visibility as laid out.
        titleView.setVisibility(View.VISIBLE);
    }
}

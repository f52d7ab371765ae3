package androidx.appcompat.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import app.account.listeners.LoginClickListener;

/**
 * Animation listener of the app. Kind 3: the login form's fade-in (LoginClickListener); the form is made
 * visible when the fade starts, so the fade shows.
 */
public final class LoginFadeInListener extends AnimatorListenerAdapter {

    public final int kind;
    public final Object owner;

    public LoginFadeInListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        switch (kind) {
            // Only the start of the fade is handled. Other kinds, and the end of the animation,
            // keep the adapter's empty defaults.
            case 3:
                ((LoginClickListener) owner).owner.loginContent.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
}

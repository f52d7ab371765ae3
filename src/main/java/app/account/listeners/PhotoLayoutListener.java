/*
 * Makes the user photo as tall as the main layout is wide, once layout has measured it. Both
 * action values remove this listener, so it runs only once, then copy mainLayout's measured width
 * into the photo's height. For example, a layout 1080 pixels wide gives a photo 1080 pixels tall.
 */
package app.account.listeners;

import android.view.ViewTreeObserver;

public final class PhotoLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final AccountFragment fragment;
    public final int action;

    public PhotoLayoutListener(AccountFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        switch (action) {
            case 0:
                // Removing the listener before resizing stops later layout passes from running
                // this again.
                fragment.mainLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                fragment.userPhoto.getLayoutParams().height = fragment.mainLayout.getMeasuredWidth();
                break;
            default:
                fragment.mainLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                fragment.userPhoto.getLayoutParams().height = fragment.mainLayout.getMeasuredWidth();
                break;
        }
    }
}

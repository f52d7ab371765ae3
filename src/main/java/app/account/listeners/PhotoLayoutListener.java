package app.account.listeners;

import android.view.ViewTreeObserver;

/**
 * Makes the profile photo square by setting its height to the container's measured width once
 * layout is done.
 */
public final class PhotoLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final AccountProfileHolder holder;
    public final int action;

    public PhotoLayoutListener(AccountProfileHolder holder, int action) {
        this.action = action;
        this.holder = holder;
    }

    @Override
    public void onGlobalLayout() {
        switch (action) {
            case 0:
                // Removed on the first call so that changing the height doesn't trigger another
                // layout pass and run this again.
                holder.mainLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                holder.userPhoto.getLayoutParams().height = holder.mainLayout.getMeasuredWidth();
                break;
            default:
                holder.mainLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                holder.userPhoto.getLayoutParams().height = holder.mainLayout.getMeasuredWidth();
                break;
        }
    }
}

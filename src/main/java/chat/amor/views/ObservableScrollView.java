/*
 * A ScrollView that passes every scroll change to a single ScrollEffectListener, set through
 * setScrollViewListener or the public field.
 */
package chat.amor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import scroll.ScrollEffectListener;

/**
 * A ScrollView that reports its scroll position to one listener (the profile dialog's photo effect).
 */
public class ObservableScrollView extends ScrollView {

    /**
     * Holds one listener only; setting another replaces it, and null stops the reports.
     */
    public ScrollEffectListener scrollViewListener;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollViewListener(ScrollEffectListener listener) {
        this.scrollViewListener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        // Super runs first, so the view's own scroll handling is done before the listener sees the
        // new x and y.
        super.onScrollChanged(x, y, oldX, oldY);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldX, oldY);
        }
    }
}

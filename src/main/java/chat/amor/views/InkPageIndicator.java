package chat.amor.views;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import app.ui.tutorial.InkDotAnimator;
import app.ui.tutorial.ThresholdAnimator;

/**
 * Page dots: the state the tutorial's dot animators read and write (dot places, the selected dot,
 * the retreating stretch and the dots growing back).
 */
public class InkPageIndicator extends View {
    public long animDuration = 400L;
    public TimeInterpolator interpolator = new FastOutSlowInInterpolator();
    public float dotRadius;
    public float[] dotCenterX = new float[0];
    public float selectedDotX;
    public InkDotAnimator[] dotAnimators = new InkDotAnimator[0];
    /**
     * -1 in retreatStartX and retreatEndX means no retreat is in progress.
     */
    public float retreatStartX = -1;
    public float retreatEndX = -1;
    /**
     * There is one joining fraction per gap between dots: 5 dots have 4.
     */
    public float[] joiningFractions = new float[0];
    public float[] dotRevealFractions = new float[0];
    public boolean pageChanging;
    public boolean selectedDotInPlace = true;
    public ThresholdAnimator retreatAnimator;

    private int currentPage;

    public InkPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The radius is 4 dp, so at density 2.0 it is 8 px.
        dotRadius = 4 * context.getResources().getDisplayMetrics().density;
    }

    /** Every dot back in place, nothing joined or retreating. */
    public void resetState() {
        // max(…, 0) keeps zero dots from asking for a negative array size.
        joiningFractions = new float[Math.max(dotCenterX.length - 1, 0)];
        dotRevealFractions = new float[dotCenterX.length];
        retreatStartX = -1;
        retreatEndX = -1;
        selectedDotInPlace = true;
        // With no dot at currentPage, for example zero dots, selectedDotX keeps its old value.
        if (currentPage < dotCenterX.length) selectedDotX = dotCenterX[currentPage];
        // Asks for a redraw on the next animation frame. This may be called off the UI thread.
        postInvalidateOnAnimation();
    }
}

/*
 * Base class holding the float value that ThresholdAnimator compares each frame against.
 */
package app.ui.tutorial;

public abstract class Threshold {
    public final float threshold;

    public Threshold(float threshold) {
        this.threshold = threshold;
    }
}

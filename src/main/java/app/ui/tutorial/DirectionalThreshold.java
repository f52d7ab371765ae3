/*
 * Adds a direction code to Threshold: ThresholdAnimator treats direction 0 as falling below the
 * value and any other code as rising above it.
 */
package app.ui.tutorial;

public final class DirectionalThreshold extends Threshold {
    public final int direction;

    public DirectionalThreshold(int direction, float threshold) {
        super(threshold);
        this.direction = direction;
    }
}

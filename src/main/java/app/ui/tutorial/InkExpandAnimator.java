/*
 * Moves one edge of the indicator's connecting segment toward the new page's dot. It builds one
 * InkDotAnimator per dot on the way, so each dot starts when the moving edge crosses its centre.
 * When the expanded ends differ, the animator drives retreatStartX and the dots from oldPosition
 * upward. Otherwise it drives retreatEndX and the dots from oldPosition downward.
 * InkSegmentResetListener places both edges at start and clears them at end.
 */
package app.ui.tutorial;

import chat.amor.views.InkPageIndicator;

public final class InkExpandAnimator extends ThresholdAnimator {
    public final InkPageIndicator indicator;

    public InkExpandAnimator(InkPageIndicator indicator, int oldPosition, int newPosition, int radius, DirectionalThreshold threshold) {
        super(threshold);

        this.indicator = indicator;

        setDuration(indicator.animDuration);

        setInterpolator(indicator.interpolator);

        // Determine expanded start and end points
        float expandedFrom = newPosition > oldPosition ? Math.min(indicator.dotCenterX[oldPosition], indicator.selectedDotX) : indicator.dotCenterX[newPosition];
        expandedFrom -= indicator.dotRadius;

        float expandedTo = newPosition > oldPosition ? indicator.dotCenterX[newPosition] : indicator.dotCenterX[newPosition];
        expandedTo -= indicator.dotRadius;

        float collapsedFrom = newPosition > oldPosition ? indicator.dotCenterX[newPosition] : Math.max(indicator.dotCenterX[oldPosition], indicator.selectedDotX);
        collapsedFrom += indicator.dotRadius;

        float collapsedTo = newPosition > oldPosition ? indicator.dotCenterX[newPosition] : indicator.dotCenterX[newPosition];
        collapsedTo += indicator.dotRadius;

        // radius is used as the dot count and the array is replaced on every construction; every
        // index oldPosition±i must lie inside dotCenterX, e.g. old 2 with radius 3 touches dots 2,
        // 3, 4 forward or 2, 1, 0 back.
        indicator.dotAnimators = new InkDotAnimator[radius];
        int[] indices = new int[radius];

        // When newPosition is not greater, both expanded ends are dotCenterX[newPosition] minus
        // dotRadius, so this test fails and the collapse branch runs. Moving forward it passes
        // unless the smaller of the old dot and selectedDotX already equals the new dot's centre.
        if (expandedFrom != expandedTo) {
            setFloatValues(expandedFrom, expandedTo);

            for (int i = 0; i < radius; i += 1) {
                int index = oldPosition + i;
                // Direction 1 starts this dot once retreatStartX rises above its centre.
                DirectionalThreshold dotThreshold = new DirectionalThreshold(1, indicator.dotCenterX[index]);
                indicator.dotAnimators[i] = new InkDotAnimator(indicator, index, dotThreshold);
                indices[i] = index;
            }
            addUpdateListener(new InkOffsetUpdateListener(this, 0));
        } else {
            setFloatValues(collapsedFrom, collapsedTo);

            for (int i = 0; i < radius; i += 1) {
                int index = oldPosition - i;
                // Direction 0 starts this dot once retreatEndX falls below its centre.
                DirectionalThreshold dotThreshold = new DirectionalThreshold(0, indicator.dotCenterX[index]);
                indicator.dotAnimators[i] = new InkDotAnimator(indicator, index, dotThreshold);
                indices[i] = index;
            }

            addUpdateListener(new InkOffsetUpdateListener(this, 1));
        }
        // Both start values are handed over so the listener can place both edges before the first
        // frame.
        addListener(new InkSegmentResetListener(this, indices, expandedFrom, collapsedFrom));
    }
}

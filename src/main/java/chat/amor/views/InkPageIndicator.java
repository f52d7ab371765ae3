package chat.amor.views;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.viewpager.widget.ViewPager;

import app.ui.tutorial.DirectionalThreshold;
import app.ui.tutorial.InkDotAnimator;
import app.ui.tutorial.InkExpandAnimator;
import app.ui.tutorial.InkIndicatorAnimListener;
import app.ui.tutorial.MultiTargetUpdateListener;
import app.ui.tutorial.ThresholdAnimator;

/**
 * Page dots for a ViewPager. On a page change the selected dot slides to its new place, the
 * stretch behind it retreats, and the dots it passed grow back.
 */
public class InkPageIndicator extends View implements ViewPager.OnPageChangeListener {
    public long animDuration = 400L;
    public TimeInterpolator interpolator = new FastOutSlowInInterpolator();
    public float dotRadius;
    public float[] dotCenterX = new float[0];
    public float selectedDotX;
    public InkDotAnimator[] dotAnimators = new InkDotAnimator[0];
    public float retreatStartX = -1;
    public float retreatEndX = -1;
    public float[] joiningFractions = new float[0];
    public float[] dotRevealFractions = new float[0];
    public boolean pageChanging;
    public boolean selectedDotInPlace = true;
    public ThresholdAnimator retreatAnimator;

    private final float gap;
    private final Paint unselectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF segment = new RectF();
    private int pageCount;
    private int currentPage;

    public InkPageIndicator(Context context) {
        this(context, null);
    }

    public InkPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        dotRadius = 4 * density;
        gap = 12 * density;
        unselectedPaint.setColor(0x80FFFFFF);
        selectedPaint.setColor(0xFFFFFFFF);
    }

    public void setViewPager(ViewPager viewPager) {
        viewPager.addOnPageChangeListener(this);
        pageCount = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        currentPage = viewPager.getCurrentItem();
        resetState();
        requestLayout();
    }

    /** Every dot back in place, nothing joined or retreating. */
    public void resetState() {
        joiningFractions = new float[Math.max(pageCount - 1, 0)];
        dotRevealFractions = new float[pageCount];
        retreatStartX = -1;
        retreatEndX = -1;
        selectedDotInPlace = true;
        if (currentPage < dotCenterX.length) selectedDotX = dotCenterX[currentPage];
        postInvalidateOnAnimation();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) Math.ceil(pageCount * 2 * dotRadius + Math.max(pageCount - 1, 0) * gap) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(2 * dotRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float total = pageCount * 2 * dotRadius + Math.max(pageCount - 1, 0) * gap;
        float left = getPaddingLeft() + (w - getPaddingLeft() - getPaddingRight() - total) / 2 + dotRadius;
        dotCenterX = new float[pageCount];
        for (int i = 0; i < pageCount; i++) dotCenterX[i] = left + i * (2 * dotRadius + gap);
        resetState();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getPaddingTop() + dotRadius;
        for (int i = 0; i < dotCenterX.length; i++) {
            float reveal = i < dotRevealFractions.length && dotRevealFractions[i] > 0 ? dotRevealFractions[i] : 1f;
            canvas.drawCircle(dotCenterX[i], centerY, dotRadius * reveal, unselectedPaint);
        }
        if (retreatStartX != -1 && retreatEndX != -1) {
            segment.set(Math.min(retreatStartX, retreatEndX), centerY - dotRadius, Math.max(retreatStartX, retreatEndX), centerY + dotRadius);
            canvas.drawRoundRect(segment, dotRadius, dotRadius, unselectedPaint);
        }
        if (dotCenterX.length > 0) canvas.drawCircle(selectedDotX, centerY, dotRadius, selectedPaint);
    }

    @Override
    public void onPageSelected(int position) {
        int was = currentPage;
        currentPage = position;
        if (position == was || position >= dotCenterX.length || was >= dotCenterX.length || !isLaidOut()) {
            resetState();
            return;
        }
        pageChanging = true;
        float moveTo = dotCenterX[position];
        int steps = Math.abs(position - was);
        retreatAnimator = new InkExpandAnimator(this, was, position, steps, position > was
                ? new DirectionalThreshold(1, moveTo - (moveTo - selectedDotX) * 0.25f)
                : new DirectionalThreshold(0, moveTo + (selectedDotX - moveTo) * 0.25f));
        retreatAnimator.addListener(new InkIndicatorAnimListener(this, 0));
        ValueAnimator move = ValueAnimator.ofFloat(selectedDotX, moveTo);
        move.setDuration(animDuration * 3 / 4);
        move.setInterpolator(interpolator);
        move.addUpdateListener(new MultiTargetUpdateListener(0, this));
        move.addListener(new InkIndicatorAnimListener(this, 1));
        move.start();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}

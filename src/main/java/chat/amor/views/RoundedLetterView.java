/*
 * Draws a circle that fills the smaller side and a one-line title sized to half that side, centred
 * both ways. Each setter changes a paint colour or the text and invalidates to redraw.
 */
package chat.amor.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A filled circle in the background colour with a short title (a letter or a count) centred on it.
 */
public class RoundedLetterView extends View {
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Never null, because setTitleText maps null to empty, so drawText always has a string.
     */
    private String titleText = "";

    public RoundedLetterView(Context context) {
        this(context, null);
    }

    public RoundedLetterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        circlePaint.setColor(0xFF9E9E9E);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** The circle's colour; the view itself stays transparent around it. */
    @Override
    public void setBackgroundColor(int color) {
        // Does not call super, so no view background is set; only the circle paint changes.
        circlePaint.setColor(color);
        invalidate();
    }

    public void setTitleText(String text) {
        titleText = text == null ? "" : text;
        invalidate();
    }

    public void setTitleColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();
        // For a 100x60 view the circle has its centre at (50,30) and a radius of 30.
        canvas.drawCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, circlePaint);
        // Text size is half the smaller side, which is 30 px in that example.
        textPaint.setTextSize(Math.min(width, height) / 2f);
        // Ascent is negative and descent positive, so subtracting their mean from the centre puts
        // the glyphs' vertical middle on the view's centre.
        float baseline = height / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(titleText, width / 2f, baseline, textPaint);
    }
}

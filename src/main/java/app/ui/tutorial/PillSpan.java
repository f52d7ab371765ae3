/*
 * Replaces its text range with a rounded pill: a filled rectangle padded on both sides, with the
 * text drawn bold on top. getSize() reports the text width plus twice the padding, which matches
 * the rectangle that draw() paints. draw() changes the shared paint's colour and bold flag and
 * does not restore them.
 */
package app.ui.tutorial;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

public final class PillSpan extends ReplacementSpan {
    public final int backgroundColor, textColor, padding;

    public PillSpan(int backgroundColor, int textColor, int padding) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.padding = padding;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        String label = text.subSequence(start, end).toString();

        float textWidth = paint.measureText(label);

        // Top of the pill is one text size plus one descent above the line bottom, truncated to
        // whole pixels; e.g. bottom 100, size 40 and descent 9 give 51.
        float bottomEdge = (int) (bottom - paint.getTextSize() - paint.descent());

        RectF rect = new RectF(x, bottomEdge, x + textWidth + (padding * 2), bottom);

        paint.setColor(backgroundColor);

        // padding also serves as the corner radius.
        canvas.drawRoundRect(rect, padding, padding, paint);

        paint.setColor(textColor);
        paint.setFakeBoldText(true);

        // The text starts padding in from the left, with its baseline one descent above the
        // bottom.
        canvas.drawText(text, start, end, x + padding, bottom - paint.descent(), paint);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        String label = text.subSequence(start, end).toString();

        int labelWidth = (int) paint.measureText(label);

        return labelWidth + (padding * 2);
    }
}

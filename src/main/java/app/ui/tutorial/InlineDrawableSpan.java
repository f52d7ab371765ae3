/*
 * Draws a drawable inline in text as a square sized by the font's top metric, centred vertically
 * on the glyph box. getSize() sets the drawable's bounds, and draw() reads its height from them,
 * so layout's call to getSize() has to come first.
 */
package app.ui.tutorial;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

public final class InlineDrawableSpan extends DynamicDrawableSpan {
    public final Drawable drawable;

    public InlineDrawableSpan(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        canvas.save();

        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Centre of the glyph box is baseline plus descent minus half of descent minus ascent;
        // e.g. y 100, ascent -40 and descent 10 give 100 + 10 - 25 = 85.
        int transY = y + fm.descent - (fm.descent - fm.ascent) / 2;

        int drawableHeight = drawable.getBounds().bottom - drawable.getBounds().top;
        // Moving up by half the drawable's height centres it; e.g. height 40 moves 85 to 65, so
        // the drawable spans 65 to 105.
        transY -= drawableHeight / 2;

        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        // top is negative above the baseline, so its absolute value is used as the side length; fm
        // is left untouched, so the line's height is not changed.
        int finalSize = Math.abs(fontMetricsInt.top);
        drawable.setBounds(0, 0, finalSize, finalSize);
        return finalSize;
    }
}

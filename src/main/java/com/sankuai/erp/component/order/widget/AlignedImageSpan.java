/*
 * Draws an image span that can sit on the text baseline, at the line bottom, or centred on the
 * text. getSize reports the drawable's right bound as the span width. When it is given metrics, it
 * rewrites ascent, descent, top and bottom so that the line height fits the drawable. draw then
 * moves the canvas to the y position for the chosen alignment and paints the drawable there.
 */
package com.sankuai.erp.component.order.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class AlignedImageSpan extends ImageSpan {

    /**
     * draw checks this alignment value alongside the ImageSpan constants. Any value it does not
     * match keeps the bottom-aligned default.
     */
    static final int ALIGN_CENTER = 2;

    public AlignedImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }


    public AlignedImageSpan(Context context, int resourceId, int verticalAlignment) {
        super(context, resourceId, verticalAlignment);
    }


    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        // Get the Drawable and save the canvas state.
        Drawable drawable = getDrawable();
        canvas.save();

        // Get the metrics of the Paint
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();

        // Correct the y position of the Drawable image
        // according to the vertical alignment.
        int transY = bottom - drawable.getBounds().bottom;
        // Baseline alignment lifts the image above the line bottom by the font descent.
        if (mVerticalAlignment == ImageSpan.ALIGN_BASELINE) {
            transY -= fontMetricsInt.descent;
        } else if (mVerticalAlignment == AlignedImageSpan.ALIGN_CENTER) {
            // Centre alignment takes the midpoint between baseline plus descent and baseline plus
            // ascent, then subtracts half the drawable height. For example, y=100, ascent=-30 and
            // descent=10 give a midpoint of 90, so a 40 px drawable starts at 70.
            transY = (y + fontMetricsInt.descent + y + fontMetricsInt.ascent) / 2
                    - drawable.getBounds().bottom / 2;
        }


        canvas.translate(x, transY);
        drawable.draw(canvas);
        // Restoring here undoes the translation so that it does not shift later drawing on the
        // same canvas.
        canvas.restore();
    }


    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fontMetricsInt) {
        Drawable drawable = getDrawable();

        Rect rect = drawable.getBounds();

        if (fontMetricsInt != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;

            int centerY = (rect.bottom - rect.top) / 2;
            int quarterPaint = fontHeight / 4;

            // Example: a drawable 40 px high with a font height of 40 gives centerY=20 and a
            // quarter of 10. Descent and bottom become 10, and ascent and top become -30, so the
            // line is 40 px tall with the image centre 10 px above the baseline.
            int drawableBottom = centerY - quarterPaint;

            fontMetricsInt.descent = drawableBottom;
            fontMetricsInt.bottom = drawableBottom;

            int drawableTop = -(centerY + quarterPaint);

            fontMetricsInt.top = drawableTop;
            fontMetricsInt.ascent = drawableTop;
        }
        // The width is the right bound, so a non-zero left bound is counted in it as well.
        return rect.right;
    }

}

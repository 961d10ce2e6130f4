/*
 * Text view that sizes and draws itself around the measured glyph bounds instead of the font's
 * line box, ignoring padding. onMeasure and onDraw both call measureText, which refreshes
 * mTextBounds from the current text and text size.
 */
package com.sankuai.erp.component.callformeal.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 解决布局Padding 对齐问题
 */
public class NoPaddingTextView extends AppCompatTextView {
    private final Paint mPaint = new Paint();
    private final Rect mTextBounds = new Rect();

    public NoPaddingTextView(Context context) {
        super(context);
    }

    public NoPaddingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoPaddingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        String measured = measureText();

        // Draw the text as if { @code android:includeFontPadding = "false" } is always set, no matter what
        // the XML says
        int savedX = mTextBounds.left;
        int savedY = mTextBounds.bottom;

        mTextBounds.offset(-mTextBounds.left, -mTextBounds.top);

        mPaint.setAntiAlias(true);
        mPaint.setColor(getCurrentTextColor());

        // After the offset, the bounds bottom equals the glyph height, so the baseline sits at
        // minus the original top. For bounds from -30 to 8, y = 38 - 8 = 30. Only colour, size and
        // anti-aliasing are set on the paint.
        canvas.drawText(measured, -savedX, mTextBounds.bottom - savedY, mPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        measureText();

        // The height runs from the glyph top to the baseline plus 2 px. The width is the glyph
        // width plus 1 px, which gives 1 px for empty text.
        setMeasuredDimension(
                mTextBounds.width() + 1,
                -mTextBounds.top + 2);
    }

    private String measureText() {
        String mText = getText().toString();
        int mTextLength = mText.length();

        mPaint.setTextSize(getTextSize());
        mPaint.getTextBounds(mText, 0, mTextLength, mTextBounds);

        // When the text is empty, fix the width so that drawText doesn't get called with a negative width
        if (mTextLength == 0) {
            mTextBounds.right = mTextBounds.left;
        }

        return mText;
    }
}

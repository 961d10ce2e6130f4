/*
 * Draws the view's text on a badge drawable pinned to the right edge. The badge is as wide as the
 * text plus padding on both sides, but no wider than the content area. onMeasure stores that
 * content width. onDraw sums rounded-up character widths, sets the badge bounds, centres the
 * baseline vertically and draws the text, cut short with dots when too wide.
 */
package com.sankuai.erp.component.stock.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.util.AttributeSet;
import android.widget.TextView;

import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.stock.R;

import java.text.MessageFormat;

public class StockBadgeTextView extends TextView {

    private final static String TAG = "StockBadgeTextView";

    private Drawable badgeBackground;
    private Paint textPaint;
    private Rect textBounds = new Rect();
    private int availableWidth;
    private int badgePadding;

    public StockBadgeTextView(Context context) {
        super(context);
    }

    /**
     * Only this constructor builds the paint, padding and drawable. The paint copies the text size
     * and default colour once, so later style changes on the view do not reach it.
     */
    public StockBadgeTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTextSize(getTextSize());
        textPaint.setColor(getTextColors().getDefaultColor());
        badgePadding = getResources().getDimensionPixelSize(R.dimen.xn8);

        badgeBackground = ResourcesCompat.getDrawable(getResources(), R.drawable.stock_dish_card_badge, getContext().getTheme());
    }

    public StockBadgeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        SdkLog.debug(TAG, MessageFormat.format("{0} : onMeasure", getTag()));

        availableWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = getText().toString();
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        // Example: characters totalling 80 px with badgePadding 8 give 96; if availableWidth is
        // 90, the badge is 90 px wide and starts 90 px left of the right edge.
        int textBGWidth = Math.min(availableWidth, measureText(textPaint, text) + badgePadding * 2);

        if (badgeBackground != null) {
            badgeBackground.setBounds(getMeasuredWidth() - textBGWidth, 0, getMeasuredWidth(), getMeasuredHeight());
            badgeBackground.draw(canvas);
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            // Centres the font's top-to-bottom box in the view height: with height 40, top -30 and
            // bottom 8, the baseline is 30 + (40 - 8 - 30) / 2 = 31.
            float baseline = -fontMetrics.top + (getMeasuredHeight() -
                    fontMetrics.bottom + fontMetrics.top) / 2;
            canvas.drawText(truncateText(textPaint, text), getMeasuredWidth() - textBGWidth + badgePadding, baseline, textPaint);
            SdkLog.debug(TAG, MessageFormat.format("{0} , {1} , {2}", textBGWidth, badgeBackground.getBounds(), textBounds));
        }
    }

    /**
     * 计算文本宽度，每个字符的宽度向上取整后累加
     */
    public int measureText(Paint paint, String str) {
        // Gives 0 for null or empty text. Rounding each character separately can exceed the whole
        // string's width, e.g. three 4.2 px characters sum to 15, not 13.
        int iRet = 0;
        if (str != null && str.length() > 0) {
            int len = str.length();
            float[] widths = new float[len];
            paint.getTextWidths(str, widths);
            for (int j = 0; j < len; j++) {
                iRet += (int) Math.ceil(widths[j]);
            }
        }
        return iRet;
    }

    /**
     * 超出可用宽度时截断文本并追加省略号
     */
    public String truncateText(Paint paint, String str) {
        StringBuilder truncatedStr = new StringBuilder();
        if (str != null && str.length() > 0) {
            int len = str.length();
            float[] widths = new float[len];
            paint.getTextWidths(str, widths);
            int truncatedLength = 0;
            for (int j = 0; j < len; j++) {
                truncatedLength += (int) Math.ceil(widths[j]);
                // The limit uses the whole measured width minus both paddings, not availableWidth.
                // With width 100 and padding 8, characters are kept while the rounded total stays
                // at or under 84; the first one that crosses it is replaced by three dots.
                if (truncatedLength > getMeasuredWidth() - badgePadding * 2) {
                    truncatedStr.append("...");
                    return truncatedStr.toString();
                }
                truncatedStr.append(str.substring(j, j + 1));
            }
        }
        return truncatedStr.toString();
    }
}

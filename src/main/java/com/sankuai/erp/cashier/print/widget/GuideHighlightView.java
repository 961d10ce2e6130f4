/*
 * Builds a vertical stack of TextViews from a string array resource. Several strings are numbered
 * with a hanging indent, and the first is highlighted in the brand color. setSelect then moves the
 * highlight by recoloring children, so it relies on setText having filled the layout with
 * TextViews only.
 */
package com.sankuai.erp.cashier.print.widget;

import android.content.Context;
import android.support.annotation.ArrayRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.LeadingMarginSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.erp.cashier.print.R;

/**
 * 引导界面使能高亮选中的view
 * 设置字符串列表，选择后即可高亮显示对应的字符串
 *
 */
public class GuideHighlightView extends LinearLayout {

    private int titleColor;
    private int brandColor;

    public GuideHighlightView(Context context) {
        this(context, null);
    }

    public GuideHighlightView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuideHighlightView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        // Both colors are resolved once here and reused by setText and setSelect.
        titleColor = ContextCompat.getColor(getContext(), R.color.widgetTitleColor);
        brandColor = ContextCompat.getColor(getContext(), R.color.widgetBrandColor);

    }

    /**
     * 设置字符串数组，多个字符串时会添加序号
     *
     * @param stringArrayId 字符串数组资源id
     */
    public void setText(@ArrayRes int stringArrayId) {
        // Each call replaces all earlier items rather than appending.
        removeAllViews();
        //获取字符串
        String[] texts = getResources().getStringArray(stringArrayId);
        // A single string gets neither a number nor the brand highlight.
        boolean isMutiple = texts.length > 1;
        for (int i = 0; i < texts.length; i++) {
            String s = texts[i];
            TextView textView = createTextView();
            // Only the first of several items starts highlighted; setSelect can move it later.
            textView.setTextColor((i == 0 && isMutiple) ? brandColor : titleColor);

            if (isMutiple) {
                //添加数字标记
                String prefix = (i + 1) + ". ";
                SpannableString span = new SpannableString(prefix + s);
                //左边距 按照实际字符串测量计算出来
                int leftMargin = (int) (textView.getPaint().measureText(prefix) + 0.5f);
                // The first line starts at 0 with its prefix, and wrapped lines are indented by
                // the measured width of text such as "1. " so they line up after the number. The
                // measurement must follow createTextView because it depends on the text size set
                // there; adding 0.5 before the cast rounds to the nearest pixel.
                span.setSpan(new LeadingMarginSpan.Standard(0, leftMargin), 0, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(span);
            } else {
                textView.setText(s);
            }

            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            //非第一个条目 添加 topMargin
            if (i != 0) {
                // Items after the first are spaced apart by a fixed top margin.
                lp.topMargin = getResources().getDimensionPixelSize(R.dimen.yn16);
            }
            addView(textView, lp);
        }
    }

    @NonNull
    private TextView createTextView() {
        TextView textView = new TextView(getContext());
        // The dimension is already in pixels, so the pixel unit stops it being scaled a second
        // time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.yn19));
        // Only extra line spacing is added; the view's current multiplier is kept.
        textView.setLineSpacing(getResources().getDimensionPixelSize(R.dimen.yn14), textView.getLineSpacingMultiplier());
        textView.setIncludeFontPadding(false);
        return textView;
    }

    /**
     * 设置高亮的条目 下标从0开始
     *
     * @param selectIndex 高亮条目的下标
     */
    public void setSelect(int selectIndex) {
        int childCount = getChildCount();
        // A single item or an out-of-range index changes nothing, so one lone line is never
        // recolored.
        if (childCount > 1 && selectIndex >= 0 && selectIndex < childCount) {
            for (int i = 0; i < childCount; i++) {
                boolean selected = i == selectIndex;
                ((TextView) getChildAt(i)).setTextColor(selected ? brandColor : titleColor);
            }
        }
    }
}

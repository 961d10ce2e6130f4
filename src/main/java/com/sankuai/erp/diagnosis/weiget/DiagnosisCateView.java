/*
 * Renders a list of category names as a row of styled text chips inside this LinearLayout.
 * setResult clears the previous children and builds one TextView per name through createCateView,
 * which applies fixed grey 14sp text, a shared background drawable and pixel margins; the first
 * chip gets no left margin so the row starts flush.
 */
package com.sankuai.erp.diagnosis.weiget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.erp.diagnosis.R;

import java.util.List;

public class DiagnosisCateView extends LinearLayout {
    /**
     * Kept from the constructor and used to create each chip and load its background drawable.
     */
    private Context context;

    private final static int TEXT_SIZE = 14;
    private final static String TEXT_COLOR = "#999999";

    /**
     * Used as a raw pixel value, both for each chip's top margin and for the gap between
     * neighbouring chips.
     */
    private final static int MARGIN_SMALL = 10;

    public DiagnosisCateView(Context context) {
        this(context, null);
    }

    public DiagnosisCateView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiagnosisCateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public void setResult(List<String> results) {
        // Clearing first makes each call replace the row instead of appending to it; an empty list
        // leaves the view with no children.
        removeAllViews();

        for (int i = 0; i < results.size(); i++) {
            boolean first = i == 0;
            String cateName = results.get(i);
            TextView catView = createCateView(cateName, first);
            addView(catView);
        }
    }

    private TextView createCateView(String cateName, boolean first) {
        TextView textView = new TextView(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Only chips after the first get a left gap, so three names produce gaps before the second
        // and third chips only.
        if (!first) {
            layoutParams.leftMargin = MARGIN_SMALL;
        }
        layoutParams.topMargin = MARGIN_SMALL;
        textView.setLayoutParams(layoutParams);
        textView.setText(cateName);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE);
        textView.setTextColor(Color.parseColor(TEXT_COLOR));
        textView.setBackground(context.getResources().getDrawable(R.drawable.diagnosis_bg_subtitle_name));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        return textView;
    }
}

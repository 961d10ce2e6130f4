/*
 * Base LinearLayout for bill tag views that can append plain single-line text rows, such as a dash
 * divider or a blank line. Each row is a full-width TextView with top and bottom padding from the
 * yn2 dimension.
 */
package com.sankuai.erp.cashier.print.bill.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.erp.cashier.print.R;
import com.sankuai.erp.cashier.print.util.ResourceUtil;

/**
 * 基础标签/属性
 */

public class BaseTagView extends LinearLayout {

    public BaseTagView(Context context) {
        this(context, null);
    }

    public BaseTagView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseTagView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addDivider() {
        // addTextLine limits the row to one line, so this dash run only has to be long enough to
        // span the row's width.
        addTextLine("----------------------------------------------------------------------------------------------------------------------------------------------------");
    }

    public void addBlankLine() {
        addTextLine(" ");
    }

    /**
     * Each call appends a new row after the existing children, so rows appear in the order of the
     * calls.
     */
    private void addTextLine(String text) {
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.START | Gravity.CENTER_VERTICAL;

        TextView textView = new TextView(getContext());
        int extraPadding = ResourceUtil.getDimensionPixelSizeById(R.dimen.yn2);
        textView.setPadding(0, extraPadding, 0, extraPadding);
        textView.setText(text);
        textView.setMaxLines(1);
        textView.setLayoutParams(params);

        addView(textView);
    }
}

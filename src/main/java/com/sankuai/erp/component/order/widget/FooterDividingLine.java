/*
 * A LinearLayout whose only content is the footer dividing-line layout, inflated into itself when
 * it is built; every constructor funnels into the three-argument one, so inflation happens exactly
 * once per instance.
 */
package com.sankuai.erp.component.order.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.sankuai.erp.component.order.R;

/**
 * order_detail_info_footer_deveding_line 控件
 */
public class FooterDividingLine extends LinearLayout {
    public FooterDividingLine(Context context) {
        this(context, null);
    }

    public FooterDividingLine(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FooterDividingLine(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context)
                .inflate(R.layout.order_detail_info_footer_deveding_line, this);
    }
}

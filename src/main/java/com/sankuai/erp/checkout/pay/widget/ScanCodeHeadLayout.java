/*
 * Builds a vertical, centred header in code: a fixed prompt above a large amount line. setPayed
 * only replaces the amount text, and the amount view forwards taps to whichever PayedClickListener
 * is set at tap time, doing nothing when none is set.
 */
package com.sankuai.erp.checkout.pay.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 扫码收款弹框顶部：提示扫码并展示待收金额，点击金额可改为输入金额
 */
public class ScanCodeHeadLayout extends LinearLayout {

    private final TextView payedView;
    private PayedClickListener payedClickListener;

    public ScanCodeHeadLayout(Context context) {
        // Delegating with null attrs gives instances created in code the same setup as ones
        // inflated from XML.
        this(context, null);
    }

    public ScanCodeHeadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // 12 dp in pixels pads the whole header; half of it separates the amount from the prompt.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);

        TextView tipView = new TextView(context);
        tipView.setText("请扫描顾客付款码");
        tipView.setTextColor(Color.parseColor("#FF666666"));
        tipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        addView(tipView);

        payedView = new TextView(context);
        payedView.setTextColor(Color.parseColor("#FFFF6000"));
        payedView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        payedView.setPadding(0, padding / 2, 0, 0);
        payedView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when tapped, so setOnPayedClick may be called before or
                // after the view is shown, and passing null turns taps off.
                if (payedClickListener != null) {
                    payedClickListener.onPayedClick();
                }
            }
        });
        addView(payedView);
    }

    /**
     * 展示待收金额文本
     */
    public void setPayed(String payed) {
        payedView.setText(payed);
    }

    public void setOnPayedClick(PayedClickListener listener) {
        this.payedClickListener = listener;
    }

    public interface PayedClickListener {
        void onPayedClick();
    }
}

/*
 * A single text cell of a bill row that marks selection by painting a background span over its
 * whole text. A click paints the span and passes the clicked view to the listener; setSelected
 * paints without notifying. onTagUnselected resets the text to a plain string, which drops every
 * span.
 */
package com.sankuai.erp.cashier.print.bill.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.sankuai.erp.cashier.print.R;
import com.sankuai.erp.cashier.print.util.ResourceUtil;
import com.sankuai.erp.framework.util.StringUtils2;

public class PrintBillTagTDView extends TextView implements TagSelectable, TagItem {
    private OnTagSelectListener tagSelectListener;

    public PrintBillTagTDView(Context context) {
        this(context, null);
    }

    public PrintBillTagTDView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PrintBillTagTDView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onTagClick(view);
            }
        });
    }

    @Override
    public void onTagUnselected(View view) {
        // The argument must be a TextView or the cast throws ClassCastException; it need not be
        // this cell.
        TextView textView = (TextView) view;
        String text = textView.getText().toString();
        // Empty text is left alone, so there is nothing to reset.
        if (StringUtils2.isEmpty(text)) return;
        // Setting the plain String copy discards the highlight span.
        textView.setText(text);
    }

    @Override
    public void setSelected() {
        setTextViewChecked(this);
    }

    @Override
    public void onTagClick(View view) {
        setTextViewChecked((TextView) view);

        if (tagSelectListener != null) {
            // Forwards the clicked view itself; PrintBillTagTRView relays this same view upward.
            tagSelectListener.onTagSelected(view);
        }
    }

    @Override
    public void setOnTagSelectListener(OnTagSelectListener listener) {
        this.tagSelectListener = listener;
    }

    private void setTextViewChecked(TextView view) {
        CharSequence text = view.getText();
        // Empty text gets no span, since a 0-to-0 range would highlight nothing.
        if (StringUtils2.isEmpty(text)) return;
        SpannableString requestLogisticsInfoSpanStr = new SpannableString(text);
        BackgroundColorSpan whiteSpan = new BackgroundColorSpan(ResourceUtil.getColorById(R.color.print_bill_tag_bg));
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text later inserted at either end outside the highlight.
        requestLogisticsInfoSpanStr.setSpan(whiteSpan, 0, text.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(requestLogisticsInfoSpanStr);
    }
}

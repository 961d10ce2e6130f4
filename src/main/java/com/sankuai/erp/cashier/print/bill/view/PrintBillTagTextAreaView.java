/*
 * Wraps a caller-supplied TextView as a selectable text block. setTextArea must run first: it
 * centres the block, stores the view and wires click and long-click. A click highlights the text
 * and reports this wrapper to the listener, while a long click clears the highlight. setSelected
 * repaints the highlight without notifying, and calling it before setTextArea throws
 * NullPointerException.
 */
package com.sankuai.erp.cashier.print.bill.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.sankuai.erp.cashier.print.R;
import com.sankuai.erp.cashier.print.util.ResourceUtil;
import com.sankuai.erp.framework.util.StringUtils2;

public class PrintBillTagTextAreaView extends BaseTagView implements TagSelectable, TagItem {
    private OnTagSelectListener tagSelectListener;
    private TextView textView;

    public PrintBillTagTextAreaView(Context context) {
        this(context, null);
    }

    public PrintBillTagTextAreaView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PrintBillTagTextAreaView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    public void setTextArea(TextView textArea) {
        setGravity(Gravity.CENTER_HORIZONTAL);
        bindListeners(textArea);
        textView = textArea;
        // The field points to the last text view passed in, while every call adds another child.
        addView(textArea);
    }

    @Override
    public void setOnTagSelectListener(OnTagSelectListener listener) {
        this.tagSelectListener = listener;
    }

    private void bindListeners(final TextView textView) {
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onTagClick(v);
            }
        });

        textView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                onTagUnselected(v);
                // Returning true consumes the long press, so no click follows it and it does not
                // re-select.
                return true;
            }
        });
    }

    @Override
    public void onTagUnselected(View view) {
        // Before setTextArea there is no text to reset, so this does nothing; the argument is
        // never used.
        if (textView == null) return;
        String text = textView.getText().toString();
        if (StringUtils2.isEmpty(text)) return;
        textView.setText(text);
    }

    @Override
    public void setSelected() {
        setTextViewChecked(textView);
    }

    @Override
    public void onTagClick(View view) {
        setTextViewChecked((TextView) view);

        if (tagSelectListener != null) {
            // Reports the wrapper, not the inner text view that was clicked.
            tagSelectListener.onTagSelected(this);
        }
    }

    private void setTextViewChecked(TextView view) {
        String text = view.getText().toString();
        if (StringUtils2.isEmpty(text)) return;
        SpannableString requestLogisticsInfoSpanStr = new SpannableString(text);
        // The span covers the full length and is exclusive at both ends, so text inserted at the
        // edges is not highlighted.
        BackgroundColorSpan whiteSpan = new BackgroundColorSpan(ResourceUtil.getColorById(R.color.print_bill_tag_bg));
        requestLogisticsInfoSpanStr.setSpan(whiteSpan, 0, text.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(requestLogisticsInfoSpanStr);
    }
}

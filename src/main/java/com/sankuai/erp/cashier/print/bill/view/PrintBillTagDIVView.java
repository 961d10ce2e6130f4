/*
 * A vertical tag view holding text lines. Clicking a line highlights its text and reports this
 * whole view, not the TextView, as the selected tag. The highlight is a background colour span
 * over the full text. It is removed by setting the text back as a plain string.
 */
package com.sankuai.erp.cashier.print.bill.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.erp.cashier.print.R;
import com.sankuai.erp.cashier.print.util.ResourceUtil;
import com.sankuai.erp.framework.util.StringUtils2;

/**
 * Description: 用于处理只有一个TextView的标签,{@link TextView}被
 * 安排在{@link LinearLayout#VERTICAL}布局下
 */

public class PrintBillTagDIVView extends BaseTagView implements TagSelectable, TagItem {

    private TextView textView;

    private OnTagSelectListener tagSelectListener;

    public PrintBillTagDIVView(Context context) {
        this(context, null);
    }

    public PrintBillTagDIVView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PrintBillTagDIVView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * Each align call adds another TextView. Only the last one is kept in textView for onTagUnselected
     * and setSelected.
     */
    public void alignLeft(TextView view) {
        // LinearLayout gravity applies to all children, so the last align call sets the alignment
        // of every line.
        this.setGravity(Gravity.START);
        setTextView(view);
    }

    public void alignRight(TextView view) {
        this.setGravity(Gravity.END);
        setTextView(view);
    }

    public void alignCenter(TextView view) {
        this.setGravity(Gravity.CENTER_HORIZONTAL);
        setTextView(view);
    }

    public void setTextView(TextView textView) {
        bindClick(textView);
        this.textView = textView;
        this.addView(textView);
    }

    @Override
    public void setOnTagSelectListener(OnTagSelectListener listener) {
        this.tagSelectListener = listener;
    }

    private void bindClick(TextView textView) {
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onTagClick(v);
            }
        });
    }

    @Override
    public void onTagUnselected(View row) {

        // onTagUnselected ignores row and acts only on the last TextView set.
        if (textView == null) {
            return;
        }

        // 以纯文本重新设置，去掉选中时的背景高亮
        String text = textView.getText().toString();

        // Empty text carries no highlight, so it is left as it is.
        if (StringUtils2.isEmpty(text)) {
            return;
        }

        textView.setText(text);
    }

    @Override
    public void setSelected() {
        if (textView != null) {
            setTextViewChecked(textView);
        }
    }

    @Override
    public void onTagClick(View row) {

        // row is the TextView that bindClick wired up, so the cast holds. The listener receives
        // this view, which as a TagItem can be unselected later.
        setTextViewChecked((TextView) row);

        if (tagSelectListener != null) {
            tagSelectListener.onTagSelected(this);
        }
    }

    /**
     * Spans the whole text, from 0 to its length, with SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted
     * at either edge is not coloured. For example, "Total" gets the span over 0..5.
     */
    private void setTextViewChecked(TextView view) {

        CharSequence cs = view.getText();
        if (StringUtils2.isEmpty(cs)) {
            return;
        }

        SpannableString spannableString = new SpannableString(cs);
        spannableString.setSpan(new BackgroundColorSpan(ResourceUtil.getColorById(R.color.print_bill_tag_bg)),
                0, cs.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(spannableString);
    }
}

/*
 * A tag chip: inflates a text view and a flag icon into this FrameLayout and ties the flag's
 * visibility to this view's selected state. The text is written and read through setTagText and
 * getTagText.
 */
package com.sankuai.erp.component.order.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.erp.component.order.R;

public class TagItemView extends FrameLayout {

    private TextView tagTextView;

    private ImageView flagIcon;

    public TagItemView(@NonNull Context context) {
        this(context, null);
    }

    public TagItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.order_tag_item_layout, this);
        tagTextView = findViewById(R.id.tv_tag_item);
        flagIcon = findViewById(R.id.iv_tag_flag);
    }

    public void setTagText(String tagText) {
        if (tagTextView != null) {
            tagTextView.setText(tagText);
        }
    }

    public String getTagText() {
        if (tagTextView != null) {
            return tagTextView.getText().toString();
        }
        // Returns null, not an empty string, when the text view was not found.
        return null;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Selection is passed on to the text view, and the flag shows only while selected.
        // flagIcon is null until initView has run, so a call before that only sets this view's own
        // state.
        if (flagIcon != null) {
            tagTextView.setSelected(selected);
            flagIcon.setVisibility(selected ? VISIBLE : GONE);
        }
    }
}

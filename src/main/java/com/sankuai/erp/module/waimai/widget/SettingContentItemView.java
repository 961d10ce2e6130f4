/*
 * A setting row with a title and a content line: the constructor reads both strings from XML
 * attributes, inflates the row layout into itself, binds the two TextViews and shows the values;
 * setTitle and setContent update them later.
 */
package com.sankuai.erp.module.waimai.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sankuai.erp.module.waimai.R;

public class SettingContentItemView extends FrameLayout {

    private String title;
    private String content;

    private TextView titleView;
    private TextView contentView;

    public SettingContentItemView(@NonNull Context context) {
        this(context, null);
    }

    public SettingContentItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public SettingContentItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // recycle in finally releases the TypedArray even if a read throws; a missing attribute
        // reads as null.
        TypedArray mAttributes = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.waimai_SettingContentItemView, 0, 0);

        try {
            title = mAttributes.getString(
                    R.styleable.waimai_SettingContentItemView_waimai_content_item_title);
            content = mAttributes.getString(
                    R.styleable.waimai_SettingContentItemView_waimai_content_item_content);
        } finally {
            mAttributes.recycle();
        }

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.waimai_setting_content_item_layout, this);

        // Views must be bound before setTitle and setContent, or the text would be stored but not
        // shown.
        bindViews();

        setTitle(title);
        setContent(content);
    }


    private void bindViews() {
        titleView = findViewById(R.id.item_title);
        contentView = findViewById(R.id.item_content);
    }

    public void setTitle(String title) {
        this.title = title;
        // Guarded so the setter can run before bindViews; the value is stored either way.
        if (titleView != null) {
            titleView.setText(this.title);
        }
    }

    public void setContent(String content) {
        this.content = content;

        if (contentView != null) {
            contentView.setText(this.content);
        }
    }
}

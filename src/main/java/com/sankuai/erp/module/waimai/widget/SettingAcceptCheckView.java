/*
 * A checkable setting row: the constructor reads a checked flag, title and content from XML
 * attributes, inflates the item layout into itself and shows the check icon only while checked.
 * setChecked, toggle, setTitle and setContent then keep the fields and views in step, and the
 * getters return the stored values.
 */
package com.sankuai.erp.module.waimai.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.erp.module.waimai.R;

public class SettingAcceptCheckView extends FrameLayout implements Checkable {

    private boolean checked;

    private String title;
    private String content;

    private TextView titleView;
    private TextView contentView;
    private ImageView checkIcon;

    public SettingAcceptCheckView(@NonNull Context context) {
        this(context, null);
    }

    public SettingAcceptCheckView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public SettingAcceptCheckView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attributes are read before inflating, so they are kept in fields and applied once the
        // views are found; recycle in finally releases the TypedArray even if a read throws.
        TypedArray mAttributes = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.waimai_SettingAcceptCheckView, 0, 0);

        try {
            checked = mAttributes.getBoolean(
                    R.styleable.waimai_SettingAcceptCheckView_waimai_accept_order_checked, false);
            title = mAttributes.getString(
                    R.styleable.waimai_SettingAcceptCheckView_waimai_accept_order_title);
            content = mAttributes.getString(
                    R.styleable.waimai_SettingAcceptCheckView_waimai_accept_order_content);
        } finally {
            mAttributes.recycle();
        }

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.waimai_accept_order_mode_item_layout, this);

        checkIcon = findViewById(R.id.item_check);
        titleView = findViewById(R.id.item_title);
        contentView = findViewById(R.id.item_content);

        setTitle(title);
        setContent(content);
        // checked is false when the attribute is absent, so the icon starts hidden.
        checkIcon.setVisibility(checked ? View.VISIBLE: View.GONE);
    }

    @Override
    public void setChecked(boolean checked) {

        // The icon is touched only when the state changes, so repeating the same value does
        // nothing.
        if (this.checked != checked) {
            this.checked = checked;
            checkIcon.setVisibility(this.checked ? View.VISIBLE: View.GONE);
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    public void setTitle(String title) {
        this.title = title;
        // The null check lets this run before the views exist; the value is still stored for
        // getTitle.
        if (titleView != null) {
            titleView.setText(this.title);
        }
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;

        if (contentView != null) {
            // A null content clears the line, as a missing XML attribute reads as null.
            contentView.setText(this.content);
        }
    }

    public String getContent() {
        return content;
    }
}

/*
 * A settings row showing an item name and its content, with the bottom divider inherited from
 * BottomLineRelativeLayout. It inflates its row layout into itself, binds the two TextViews, then
 * fills them from XML attributes; setContent updates the content text later.
 */
package com.sankuai.erp.cashier.print.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sankuai.erp.cashier.print.R;
import com.sankuai.erp.cashier.print.R2;

/**
 * <p> 打印机设置列表中的条目项，一边是条目名称，一边有箭头指向,中间显示条目内容</p>
 * 
 * 
 */
public class PrintConfigArrowItem extends BottomLineRelativeLayout {


    @BindView(R2.id.print_tv_config_more_item_name)
    TextView mItemNameTv;

    @BindView(R2.id.print_tv_config_more_item_content)
    TextView mItemContentTv;

    public PrintConfigArrowItem(Context context) {
        this(context, null);
    }

    public PrintConfigArrowItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PrintConfigArrowItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as root attaches the row layout to this view, so binding can find
        // both TextViews among its children. Binding must come before the setText calls below,
        // which use the bound fields.
        ButterKnife.bind(this, View.inflate(context, R.layout.print_config_more_item_arrow, this));
        // When built in code, attrs is null and both texts keep whatever the inflated layout sets.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PrintConfigArrowItem);
            mItemNameTv.setText(typedArray.getText(R.styleable.PrintConfigArrowItem_arrowItemName));
            mItemContentTv.setText(typedArray.getText(R.styleable.PrintConfigArrowItem_itemContent));
            // The TypedArray is released once both texts have been read.
            typedArray.recycle();
        }
        // A minimum height keeps the row at least this tall even when its text is short.
        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.yn60));
    }

    public void setContent(String content) {
        mItemContentTv.setText(content);
    }
}

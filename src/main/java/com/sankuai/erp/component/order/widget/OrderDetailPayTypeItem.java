/*
 * Inflates a pay-type row layout into this LinearLayout and keeps its three text views for a key,
 * a value and a description, each filled through its own setter. Callers construct it, then call
 * the setters in any order; getDescView hands out the description view for further changes.
 */
package com.sankuai.erp.component.order.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.erp.component.order.R;

public class OrderDetailPayTypeItem extends LinearLayout {

    private TextView keyText;
    private TextView valueText;
    private TextView descText;

    public OrderDetailPayTypeItem(Context context) {
        this(context, null);
    }

    public OrderDetailPayTypeItem(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderDetailPayTypeItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Passing this as the root attaches the inflated children directly to this view, so the
        // returned view is this and the lookups below search its children.
        View view = LayoutInflater.from(context).inflate(R.layout.order_detail_info_header_pay_type_item, this);
        keyText = view.findViewById(R.id.tv_pay_type_key);
        valueText = view.findViewById(R.id.tv_pay_type_value);
        descText = view.findViewById(R.id.tv_pay_type_desc);
    }


    public void setPayTypeKey(String payTypeKey) {
        // Each setter silently ignores the call if its view was not found in the layout.
        if (null == keyText) {
            return;
        }
        keyText.setText(payTypeKey);
    }

    public void setPayTypeValue(String payTypeValue) {
        if (null == valueText) {
            return;
        }
        valueText.setText(payTypeValue);
    }

    /**
     * 设置款项描述
     */
    public void setPayTypeDesc(String payTypeDesc) {
        if (null == descText) {
            return;
        }
        descText.setText(payTypeDesc);
    }

    /**
     * 设置款项描述
     */
    public void setPayTypeDesc(CharSequence payTypeDesc) {
        if (null == descText) {
            return;
        }
        descText.setText(payTypeDesc);
    }

    /**
     * @return 支付方式描述View
     **/
    public View getDescView() {
        // Returns the description TextView itself, typed as View, so callers can work on it
        // directly; it is null if the layout lacks that id.
        return descText;
    }
}

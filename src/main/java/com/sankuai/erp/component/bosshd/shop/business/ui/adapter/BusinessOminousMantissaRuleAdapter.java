/*
 * Adapts a list of oddment discount rules for a BaseAdapter-driven list, rendering each rule as a
 * padded TextView. The list is held by reference, so changes to it show once the owner notifies
 * the adapter; a null list shows no rows.
 */
package com.sankuai.erp.component.bosshd.shop.business.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.util.DimenUtils;
import com.sankuai.erp.component.bosshd.shop.business.model.BusinessOminousMantissaDiscount;

import java.util.List;

/**
 * 不吉利尾数规则列表：每条规则一行，序号从1开始
 */
public class BusinessOminousMantissaRuleAdapter extends BaseAdapter {

    private final Context context;
    private final List<BusinessOminousMantissaDiscount> discounts;

    public BusinessOminousMantissaRuleAdapter(Context context, List<BusinessOminousMantissaDiscount> discounts) {
        this.context = context;
        this.discounts = discounts;
    }

    @Override
    public int getCount() {
        return discounts == null ? 0 : discounts.size();
    }

    @Override
    public Object getItem(int position) {
        // Not null-checked: with a null list getCount is 0, so the list asks for no position.
        return discounts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled view only when it is a TextView; padding and text are reset on every
        // call.
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int padding = DimenUtils.getPixelSize(R.dimen.xn20);
        textView.setPadding(padding, padding, padding, padding);
        BusinessOminousMantissaDiscount discount = discounts.get(position);
        // Row numbers start at 1: position 0 shows 1, followed by that rule's mantissa and
        // discount.
        textView.setText(context.getString(R.string.bosshd_shop_business_oddment_item,
                position + 1, discount.mantissa, discount.discount));
        return textView;
    }
}

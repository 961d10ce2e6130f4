/*
 * A list row showing one dish of a delivery order: its decorated name, its quantity, its total
 * price and an optional set-meal sub-dish line. The constructors all funnel into initViews, which
 * inflates the row layout into this LinearLayout and caches the four text views. bind then fills
 * them from a WmDishes.
 */
package com.sankuai.erp.module.waimai.detail.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.erp.component.bean.waimai.WmDishes;
import com.sankuai.erp.module.waimai.R;
import com.sankuai.erp.module.waimai.util.FormatHelper;

import java.util.Locale;

/**
 * 外卖订单详情里的菜品清单项
 */

public class OrderDetailDishRowItem extends LinearLayout {

    private TextView nameView;
    private TextView countView;
    private TextView priceView;
    /**
     * Hidden whenever the bound dish has no sub-dish text.
     */
    private TextView seedView; // 套餐子品

    public OrderDetailDishRowItem(Context context) {
        this(context, null);
    }

    public OrderDetailDishRowItem(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderDetailDishRowItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.waimai_layout_order_dish_item, this);

        nameView = findViewById(R.id.tv_order_detail_dish_name);
        countView = findViewById(R.id.tv_order_detail_dish_count);
        priceView = findViewById(R.id.tv_order_detail_dish_price);

        seedView = findViewById(R.id.tv_order_seed_dish);
    }

    public void bind(WmDishes dishes, boolean showSubDishes) {
        // Attributes go in round brackets and specs in square ones, in that order. For example,
        // name "Tea", attrs "hot" and specs "large" give "Tea(hot)[large]", and empty parts are
        // left out.
        StringBuilder builder = new StringBuilder(dishes.getName());

        if (!TextUtils.isEmpty(dishes.getAttrs())) {
            builder.append("(");
            builder.append(dishes.getAttrs());
            builder.append(")");
        }

        if (!TextUtils.isEmpty(dishes.getSpecs())) {
            builder.append("[");
            builder.append(dishes.getSpecs());
            builder.append("]");
        }

        nameView.setText(builder.toString());
        // Uses the device locale for the number, so a count of 2 shows as "x2".
        countView.setText(String.format(Locale.getDefault(), "x%d", dishes.getCount()));

        // Shows the line's total price, not the unit price.
        priceView.setText(FormatHelper.formatMoneyFixed(dishes.getTotalPrice()));

        // Visibility is set on both branches, so binding a dish without a sub-dish after one with
        // it hides the old text.
        if (!TextUtils.isEmpty(dishes.getSubDish())) {
            seedView.setVisibility(VISIBLE);
            seedView.setText(dishes.getSubDish());
        } else {
            seedView.setVisibility(GONE);
        }
    }
}

/*
 * Extends BaseRecyclerView to list the dishes of one order through its override hooks: an adapter,
 * a layout manager, no divider and a background color. Each row shows the dish name, a quantity
 * and a line price, and the price is formatted as the unit price times the chosen quantity.
 */
package com.sankuai.erp.shoppingcart.widgets;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.sankuai.erp.framework.service.to.sanck.OrderDishSummaryTO;
import com.sankuai.erp.framework.util.MoneyUtils;
import com.sankuai.erp.shoppingcart.R;
import com.sankuai.erp.shoppingcart.widgets.recyclerview.BaseRecyclerView;
import com.sankuai.erp.shoppingcart.widgets.recyclerview.CommonViewHolder;
import com.sankuai.erp.shoppingcart.widgets.recyclerview.HeaderFooterAdapter;

public class DishFetchListLayout extends BaseRecyclerView<OrderDishSummaryTO> {

    public DishFetchListLayout(final Context context) {
        this(context, null);
    }

    public DishFetchListLayout(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DishFetchListLayout(final Context context, final AttributeSet attrs,
                               final int defStyleAttr) {
        super(context, attrs, 0);
    }

    @Override
    protected HeaderFooterAdapter<OrderDishSummaryTO> getAdapter() {
        // A new anonymous adapter is built on each call. It inflates the fetch-dish row layout and
        // passes null as its second argument.
        return new HeaderFooterAdapter<OrderDishSummaryTO>(R.layout.v2_dish_order_fetch_dish_item,
                null) {
            @Override
            protected void bindItem(CommonViewHolder holder, OrderDishSummaryTO item, int position) {
                // The name is bound before the branch, so it is set the same way for weighed and
                // counted dishes.
                holder.setText(R.id.tv_dish_fetch_name, item.getName());
                // A weight count above 0, other than exactly 1, takes over from the piece count for
                // both the quantity and the price. The weighted product is cast to int before
                // formatting, so any fraction is dropped.
                if (item.getWeightCount() > 0 && item.getWeightCount() != 1) {
                    holder.setText(R.id.tv_dish_fetch_num, String.valueOf(item.getWeightCount()));
                    holder.setText(R.id.tv_dish_fetch_price,
                            MoneyUtils.formatNullableCurrency((int) (item.getPrice() * item.getWeightCount())));
                } else {
                    // At a weight count of 0 or less, or exactly 1, the piece count is used. Example: price 1200
                    // with count 3 shows 3 and formats 3600.
                    holder.setText(R.id.tv_dish_fetch_num, String.valueOf(item.getCount()));
                    holder.setText(R.id.tv_dish_fetch_price,
                                   MoneyUtils.formatNullableCurrency(item.getPrice() * item.getCount()));
                }
            }
        };
    }

    /**
     * Created on the first request and reused after that, so repeated getLayoutManager calls
     * return the same instance.
     */
    private LinearLayoutManager layoutManager;

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        if (layoutManager == null) {
            layoutManager = new LinearLayoutManager(getContext());
        }
        return layoutManager;
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        // No divider decoration is supplied for dish rows, unlike the time list, which builds one.
        return null;
    }

    @Override
    protected int getRecyclerViewBackgroundColor() {
        // Uses the same background color resource as DishFetchTimeListLayout, so both lists match.
        return getResources().getColor(R.color.widgetSubBackgroundColor);
    }
}

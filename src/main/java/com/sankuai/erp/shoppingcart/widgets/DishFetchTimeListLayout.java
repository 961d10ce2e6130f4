/*
 * Lists held snack orders as numbered rows through BaseRecyclerView's override hooks. Each row
 * shows the modification time, the amount, a selected highlight and a paid marker. The base class
 * also gets a new LinearLayoutManager on each call, a divider in the shared background color with
 * a left margin of 14, and that same color as background.
 */
package com.sankuai.erp.shoppingcart.widgets;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.sankuai.erp.framework.service.to.sanck.SnackHoldSummaryTO;
import com.sankuai.erp.framework.util.DateUtils;
import com.sankuai.erp.framework.util.MoneyUtils;
import com.sankuai.erp.shoppingcart.R;
import com.sankuai.erp.shoppingcart.widgets.recyclerview.BaseRecyclerView;
import com.sankuai.erp.shoppingcart.widgets.recyclerview.CommonViewHolder;
import com.sankuai.erp.shoppingcart.widgets.recyclerview.HeaderFooterAdapter;
import com.sankuai.erp.shoppingcart.widgets.recyclerview.decoration.DividerItemDecoration2;

import java.util.Date;

public class DishFetchTimeListLayout extends BaseRecyclerView<SnackHoldSummaryTO> {

    public DishFetchTimeListLayout(final Context context) {
        this(context, null);
    }

    public DishFetchTimeListLayout(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DishFetchTimeListLayout(final Context context, final AttributeSet attrs,
                                   final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected HeaderFooterAdapter<SnackHoldSummaryTO> getAdapter() {
        return new HeaderFooterAdapter<SnackHoldSummaryTO>(R.layout.v2_dish_order_fetch_time_item,
                                                           null) {
            @Override
            protected void bindItem(CommonViewHolder holder, SnackHoldSummaryTO item, int position) {
                // Row numbers start at 1 and come from the adapter position, not from any field of
                // the item. Position 0 shows "1" and position 4 shows "5".
                holder.setText(R.id.tv_dish_fetch_num, position + 1 + "");
                // getModifyTime is passed to the Date constructor, so it is read as milliseconds
                // since the epoch.
                holder.setText(R.id.tv_dish_fetch_time, DateUtils.formatTime(new Date(item.getModifyTime())));
                holder.setText(R.id.tv_dish_fetch_price,
                                   MoneyUtils.formatNullableCurrency(item.getAmount()));
                // The root and all three text views take the item's selected flag, so their
                // selector states switch together. A change to isSelected shows up only when the
                // row is bound again.
                holder.findView(R.id.rlayout_dish_fetch_root).setSelected(item.isSelected());
                holder.findView(R.id.tv_dish_fetch_num).setSelected(item.isSelected());
                holder.findView(R.id.tv_dish_fetch_time).setSelected(item.isSelected());
                holder.findView(R.id.tv_dish_fetch_price).setSelected(item.isSelected());
                // Any positive payed value shows the status icon, and zero or negative hides it.
                // Both branches are needed because holders are recycled and would otherwise keep
                // the previous row's visibility.
                if (item.getPayed() > 0) {
                    holder.findView(R.id.iv_order_status).setVisibility(VISIBLE);
                } else {
                    holder.findView(R.id.iv_order_status).setVisibility(GONE);
                }
            }
        };
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Unlike DishFetchListLayout, nothing is cached here, and each call creates a new manager.
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        // The left margin 14 is passed to the builder as a bare number. The divider shares its
        // color with the list background.
        return new DividerItemDecoration2.DividerBuilder(getContext()).setColor(getResources().getColor(
                R.color.widgetSubBackgroundColor)).setLeftMargin(14).build();
    }

    @Override
    protected int getRecyclerViewBackgroundColor() {
        return getResources().getColor(R.color.widgetSubBackgroundColor);
    }
}

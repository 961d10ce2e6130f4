/*
 * Vertical popup list whose items are Integer string-resource ids, each shown as text in one row.
 * It overrides the BaseRecyclerView hooks to supply a white background, an adapter bound to
 * checkout_remission_popup_window_item, a LinearLayoutManager and a size-1 divider in the same
 * white.
 */
package com.sankuai.erp.checkout.checkout.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.sankuai.erp.checkout.R;
import com.sankuai.erp.platform.ui.recyclerview.BaseRecyclerAdapter;
import com.sankuai.erp.platform.ui.recyclerview.BaseRecyclerView;
import com.sankuai.erp.platform.ui.recyclerview.RecyclerViewHolder;
import com.sankuai.erp.platform.ui.recyclerview.decoration.DividerDecoration;

public class RemissionPopupListLayout extends BaseRecyclerView<Integer> {


    public RemissionPopupListLayout(Context context) {
        this(context, null);
    }

    public RemissionPopupListLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RemissionPopupListLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        // The three-argument constructor is where the other two end up, so construction always
        // reaches BaseRecyclerView through this call.
        super(context, attrs, 0);
    }

    @Override
    protected int getRecyclerViewBackgroundColor() {
        return getResources().getColor(R.color.widgetBaseWhite);
    }

    @Override
    protected BaseRecyclerAdapter<Integer> getAdapter() {
        // Created with null as its second argument, so no items are passed in here.
        return new BaseRecyclerAdapter<Integer>(R.layout.checkout_remission_popup_window_item, null) {
            // getText treats data as a resource id, so an Integer that is not a string resource
            // throws Resources.NotFoundException.
            @Override
            protected void bindItem(RecyclerViewHolder viewHolder, Integer data, int position) {
                // 每项的数据是文字资源 id
                viewHolder.setText(R.id.tv_more_popup_item, RemissionPopupListLayout.this.getContext().getText(data));
            }
        };
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // A default LinearLayoutManager lays out rows vertically, one item per row.
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        // The divider colour matches the list background, so the size-1 gap separates rows without
        // a visible contrasting line.
        return new DividerDecoration.Builder(getContext())
                .setColor(getResources().getColor(R.color.widgetBaseWhite))
                .setSize(1)
                .build();
    }
}

/*
 * Binds each dish SKU row of the selection list: the name, a check box and a colour that show
 * whether the SKU is selected. The adapter keeps no selection of its own. It asks
 * DishSelectListener on every bind and on every click, and the listener holds the record.
 */
package com.sankuai.erp.component.bosshd.common.widget.dish;

import android.view.View;
import android.widget.TextView;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.util.AppUtils;
import com.sankuai.erp.component.bosshd.dish.bean.DishSkuItem;
import com.sankuai.erp.widget.recyclerviewadapter.BaseQuickAdapter;
import com.sankuai.erp.widget.recyclerviewadapter.BaseViewHolder;

public class SelectDishAdapter extends BaseQuickAdapter {

    private DishSelectListener listener;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (DishSkuItem)item);
    }

    public SelectDishAdapter(DishSelectListener listener) {
        super(R.layout.bosshd_select_dish_item);
        this.listener = listener;
    }


    protected void bindItem(final BaseViewHolder holder, final DishSkuItem item) {

        final TextView nameView = holder.getView(R.id.tv_category_name);

        // Read on each bind, so when the listener calls notifyDataSetChanged the rows are redrawn
        // from its current record.
        boolean selected = listener.isSelected(item);

        nameView.setTextColor(selected ? AppUtils.getApplication().getResources().getColor(R.color.widgetBrandColor) : AppUtils.getApplication().getResources().getColor(R.color.widgetTitleColor));
        nameView.setText(item.getFormatName());
        nameView.setSelected(selected);
        holder.setChecked(R.id.cb_dish_check,selected);

        holder.getView(R.id.layout_dish_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click asks the listener again rather than using the value from bind time,
                // because the selection may have changed since then. The row is then updated in
                // place without a rebind.
                if (listener.isSelected(item)) {
                    listener.removeItem(item);
                    holder.setChecked(R.id.cb_dish_check, false);
                    nameView.setSelected(false);
                    nameView.setTextColor(AppUtils.getApplication().getResources().getColor(R.color.widgetTitleColor));

                } else {
                    listener.addItem(item);
                    holder.setChecked(R.id.cb_dish_check, true);
                    nameView.setSelected(true);
                    nameView.setTextColor(AppUtils.getApplication().getResources().getColor(R.color.widgetBrandColor));

                }
            }
        });
    }

    /**
     * Implemented by the dialog. Its addItem may clear earlier selections, and when it does it
     * refreshes the whole list itself.
     */
    public interface DishSelectListener {
        void addItem(DishSkuItem dish);

        void removeItem(DishSkuItem dish);

        boolean isSelected(DishSkuItem dish);
    }
}

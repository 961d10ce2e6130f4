/*
 * Binds the horizontal category tabs and tracks the selected tab by its position in the data list,
 * starting at 0. The selected tab gets the brand colour, the selected state and no divider. Taps
 * on the name are passed on as child clicks for the owner to handle.
 */
package com.sankuai.erp.component.bosshd.common.widget.dish;

import android.widget.TextView;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.util.AppUtils;
import com.sankuai.erp.component.bosshd.dish.bean.DishCateViewData;
import com.sankuai.erp.widget.recyclerviewadapter.BaseQuickAdapter;
import com.sankuai.erp.widget.recyclerviewadapter.BaseViewHolder;

public class SelectDishCategoryAdapter extends BaseQuickAdapter {


    private int selectedPosition = 0;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindCategory(helper, (DishCateViewData) item);
    }

    public SelectDishCategoryAdapter() {
        super(R.layout.bosshd_dish_category_select_item);
    }

    protected void bindCategory(BaseViewHolder holder,
                                DishCateViewData categoryData) {

        if (categoryData == null || categoryData.cate == null) return;

        // The match uses indexOf, which scans the list and compares with equals, so the first
        // equal entry decides the position.
        boolean isSelected = getData().indexOf(categoryData) == selectedPosition;

        TextView nameView = holder.getView(R.id.tv_dish_category_name);
        nameView.setText(categoryData.cate.name);
        nameView.setSelected(isSelected);
        nameView.setTextColor(isSelected ? AppUtils.getApplication().getResources().getColor(R.color.widgetBrandColor) : AppUtils.getApplication().getResources().getColor(R.color.widgetTitleColor));
        holder.setGone(R.id.divider, isSelected);

        holder.addOnClickListener(R.id.tv_dish_category_name);
    }

    /**
     * Only the old and new rows are rebound. For example, moving from 0 to 2 refreshes rows 0 and
     * 2, and setting the current position again does nothing.
     */
    public void setSelectedPosition(int position) {
        if (position != selectedPosition) {
            int originalPosition = selectedPosition;
            selectedPosition = position;
            notifyItemChanged(originalPosition);
            notifyItemChanged(selectedPosition);
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}

/*
 * Binds each category wrapper to a title row in the category list, highlights the selected row and
 * shows a more icon whose clicks go to an optional listener.
 */
package com.sankuai.erp.component.bosshd.dish.home;

import android.content.Context;
import android.view.View;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.dish.bean.cateogry.CategoryWrapper;
import com.sankuai.erp.widget.adapter.SingleLayoutAdapter;
import com.sankuai.erp.widget.base.BaseViewHolder2;

import java.util.List;

public class CategoryTitleAdapter extends SingleLayoutAdapter {
    private OnCategoryClickListener listener;

    /**
     * Every row uses the same title layout; dataList must hold CategoryWrapper items because
     * convert casts each one.
     */
    public CategoryTitleAdapter(Context context, List dataList) {
        super(context, R.layout.bosshd_dish_manager_category_title, dataList);
    }

    @Override
    protected void convert(BaseViewHolder2 holder, Object item, int position) {
        bindCategory(holder, (CategoryWrapper) item, position);
    }

    protected void bindCategory(BaseViewHolder2 holder, final CategoryWrapper category, int position) {
        // The more icon shows only for a type 1 category that is selected; the listener is read at
        // click time, so one set later still receives the click.
        holder.setText2(R.id.title_tv, category.dishCate.name)
                .setVisible(R.id.more_iv, category.dishCate.type == 1 && category.isSelected)
                .setOnClickListener2(R.id.more_iv, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onCategoryClick(category);
                        }
                    }
                });
        // Background is set on every bind, so recycled rows do not keep an old highlight.
        holder.getRootView().setBackgroundResource(category.isSelected ? R.color.widgetSelectedBackgroundColor : R.color.widgetBaseWhite);
    }

    public OnCategoryClickListener getListener() {
        return listener;
    }

    public void setListener(OnCategoryClickListener listener) {
        this.listener = listener;
    }

    public interface OnCategoryClickListener {
        void onCategoryClick(CategoryWrapper category);
    }
}

/*
 * Category list adapter with single selection: the parent keeps the selected row, and this class
 * decides per row whether it is a real category or the "add" placeholder, then renders names and
 * count badges. Badge counts come from a CategoryCountProvider queried on every bind. The caller
 * refreshes a badge by notifying a row with a payload, which redraws only the badge; a plain
 * notify or a 0 payload rebinds the whole row. Clicks on the placeholder reach the listener
 * without moving the selection.
 */
package com.sankuai.erp.dish.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.erp.dish.R;
import com.sankuai.erp.dish.adapter.vh.DishBaseViewHolder;
import com.sankuai.erp.dish.diffutil.DishCategoryDiffCallback;
import com.sankuai.erp.dish.utils.CollectionUtils;
import com.sankuai.erp.dish.vo.DishCategoryVO;
import com.sankuai.erp.dish.widgets.DishBadgeView;

import java.util.Collection;
import java.util.List;

public class CategoryAdapter extends SingleSelectAdapter<DishCategoryVO, DishBaseViewHolder<DishCategoryVO>> {

    private static final int TYPE_NORMAL = 0;
    private static final int TYPE_ADD = 1;

    private static final String MAX_BADGE_TEXT = "99+";
    private static final int MAX_BADGE_COUNT = 99;
    private CategoryCountProvider countProvider;

    public CategoryAdapter(CategoryCountProvider countProvider) {
        // Two entries count as the same category when their ids are equal, so the parent can keep
        // the selection on a category after the list is replaced, even if its position or object
        // changed.
        super(new DishCategoryDiffCallback(), new ItemMatcher<DishCategoryVO>() {
            @Override
            public boolean isSameItem(@NonNull DishCategoryVO first, @NonNull DishCategoryVO second) {
                return first.getCategoryId() == second.getCategoryId();
            }
        });
        this.countProvider = countProvider;
    }

    @NonNull
    @Override
    protected DishBaseViewHolder<DishCategoryVO> createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createCategoryViewHolder(parent, viewType);
    }

    /**
     * 创建分类的ViewHolder
     *
     */
    @NonNull
    protected DishBaseViewHolder<DishCategoryVO> createCategoryViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_ADD) {
            return new AddCategoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.dish_list_item_category_add, parent, false));
        }
        return new CategoryViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.dish_list_item_category, parent, false));
    }


    @Override
    public void onBindViewHolder(@NonNull DishBaseViewHolder<DishCategoryVO> holder, int position,
            @NonNull List<Object> payloads) {
        bindViewHolder(holder, position, payloads);
    }

    public void bindViewHolder(@NonNull DishBaseViewHolder<DishCategoryVO> holder, int position,
            @NonNull List<Object> payloads) {
        // The base call ends in DiffBaseAdapter's empty two-argument onBindViewHolder, so all
        // drawing happens below.
        super.onBindViewHolder(holder, position, payloads);
        DishCategoryVO item = getItem(position);
        if (item == null) {
            return;
        }

        // A non-empty payload list without the value 0 only refreshes the badge. An empty list
        // (plain notify) or any 0 payload redraws name, selection and badge. The placeholder
        // holder always takes the full path, where its bindItem draws nothing.
        if (holder instanceof CategoryViewHolder && !CollectionUtils.isAnyEmpty(payloads, new Collection[0])
                && !payloads.contains(TYPE_NORMAL)) {
            ((CategoryViewHolder) holder).updateBadge(item);
        } else {
            holder.bindItem(item);
        }
    }

    @Override
    public int getItemViewType(int position) {
        DishCategoryVO item = getItem(position);
        // categoryId为-1表示“添加”占位项
        return item != null && item.getCategoryId() == -1 ? TYPE_ADD : TYPE_NORMAL;
    }

    /**
     * Only real categories can be selected; leaving out the placeholder type means tapping it
     * never changes the selected row.
     */
    @Override
    protected boolean isSelectableType(int viewType) {
        return viewType == TYPE_NORMAL;
    }

    /**
     * 真实的分类ViewHolder
     */
    public class CategoryViewHolder extends DishBaseViewHolder<DishCategoryVO> {

        TextView nameView;
        DishBadgeView badgeView;

        CategoryViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name);
            badgeView = itemView.findViewById(R.id.selling_num);
        }

        @Override
        public void bindItem(DishCategoryVO item) {
            // Names longer than four characters are split after the fourth, e.g. "ABCDEF" shows as
            // "ABCD" over "EF"; shorter names stay on one line.
            String categoryName = item.getName().trim();
            if (categoryName.length() > 4) {
                StringBuilder builder = new StringBuilder(categoryName);
                builder.insert(4, "\n");
                nameView.setText(builder.toString());
            } else {
                nameView.setText(categoryName);
            }

            // The selected look is derived from the parent's selected position, so a selection
            // change only shows once that row is rebound.
            nameView.setSelected(getSelectedPosition() == getAdapterPosition());

            updateBadge(item);
        }

        /**
         * 更新角标
         *
         */
        public void updateBadge(DishCategoryVO item) {
            // Text stays null, clearing the badge, when the count is zero or negative; above 99 it
            // is capped, e.g. 150 shows "99+" while 7 shows "7".
            String text = null;
            int count = countProvider.getCount(item.getCategoryId());
            if (count > 0) {
                text = count > MAX_BADGE_COUNT ? MAX_BADGE_TEXT : String.valueOf(count);
            }
            badgeView.setText(text);
        }
    }

    /**
     * “添加”占位的ViewHolder
     */
    public class AddCategoryViewHolder extends DishBaseViewHolder<DishCategoryVO> implements View.OnClickListener {

        AddCategoryViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            dispatchClick(v, getAdapterPosition());
        }

        @Override
        public void bindItem(DishCategoryVO item) {
        }
    }


    /**
     * Supplies the badge number for a category id; queried each time a real category row is fully
     * bound or its badge refreshed.
     */
    public interface CategoryCountProvider {

        int getCount(int categoryId);
    }
}

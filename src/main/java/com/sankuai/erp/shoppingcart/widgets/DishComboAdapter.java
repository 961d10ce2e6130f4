/*
 * Lists the groups of a combo dish, one row per GroupAdapterItem, with the item's type choosing a
 * fixed-group or a selectable-group row layout. Each row holds its own 5-column inner grid. Fixed
 * rows get a FixItemAdapter with CountBadgeDecoration2, and selectable rows get a
 * DishComboSelectAdapter with CountBadgeDecoration3. Both inner adapters share the same
 * SelectionController and dishSpuType. dishSpuType is read only when rows bind, so setDishSpuType
 * must precede binding or be followed by refresh. Fixed rows show the total selected count.
 * Selectable rows show the required versus chosen count and, for the total-combo type, the added
 * price.
 */
package com.sankuai.erp.shoppingcart.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.erp.framework.enums.ComboGroupTypeEnum;
import com.sankuai.erp.framework.enums.DishSpuTypeEnum;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.framework.util.MoneyUtils;
import com.sankuai.erp.framework.util.SLog;
import com.sankuai.erp.platform.util.ToastUtils;
import com.sankuai.erp.shoppingcart.R;

import java.text.MessageFormat;
import java.util.List;

/**
 * 套餐RecyclerView的Adapter
 */
public class DishComboAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "DishComboAdapter";

    /**
     * May be null, in which case the list shows no rows.
     */
    private List<GroupAdapterItem> groups;
    private Context context;
    private SelectionController presenter;
    /**
     * Stays 0 until setDishSpuType is called.
     */
    private int dishSpuType;

    public DishComboAdapter(Context context, SelectionController presenter,
                            List<GroupAdapterItem> groups) {
        this.context = context;
        this.presenter = presenter;
        this.groups = groups;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        // viewType is the group's type returned by getItemViewType. Types other than FIXED and
        // SELECTABLE are logged and produce a null holder.
        if (viewType == ComboGroupTypeEnum.FIXED.getType()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.v2_dish_combo_adapter_fix_item, parent, false);
            return new FixViewHolder(view);
        } else if (viewType == ComboGroupTypeEnum.SELECTABLE.getType()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.v2_dish_combo_adapter_select_item, parent, false);
            return new SelectViewHolder(view);
        } else {
            SLog.error(TAG, "出现了莫名其妙的套餐分组类型");
            return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder class; each holder's bind reads the group at the same position.
        if (holder instanceof SelectViewHolder) {
            ((SelectViewHolder) holder).bind(groups.get(position), position);
        } else if (holder instanceof FixViewHolder) {
            ((FixViewHolder) holder).bind(groups.get(position), position);
        }
    }

    @Override
    public int getItemCount() {
        return groups != null ? groups.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The raw type value picks the layout in onCreateViewHolder.
        return groups.get(position).getType();
    }

    /**
     * Does not notify the list; call refresh afterwards if rows are already bound.
     */
    public void setDishSpuType(int dishSpuType) {
        this.dishSpuType = dishSpuType;
    }

    /**
     * Rebinds every row against the current list, for when counts inside the existing items have
     * changed in place.
     */
    public void refresh(){
        notifyDataSetChanged();
    }

    /**
     * Replaces the whole list and rebinds.
     */
    public void setGroups(List<GroupAdapterItem> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    /**
     * Item，带有更新数据的方法
     *
     * 显示数据分为两部分，一部分为相对静态数据，用于计算数据
     * 一部分为动态数据，主要是详细的菜品名称及数量，用于展示
     */
    class FixViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView infoView;

        RecyclerView dishRecycler;
        FixItemAdapter fixAdapter;
        int brandColor;
        int divideColor;
        int transparentColor;

        /**
         * The badge decoration is added here, once per holder. Adding it in bind would stack
         * another decoration on every rebind.
         */
        FixViewHolder(View itemView) {
            super(itemView);
            dishRecycler = itemView.findViewById(R.id.v2_dish_combo_adapter_fix_item_recyclerview);
            nameView = itemView.findViewById(R.id.v2_dish_combo_adapter_fix_item_name);
            infoView = itemView.findViewById(R.id.v2_dish_combo_adapter_fix_item_information);
            dishRecycler.addItemDecoration(new CountBadgeDecoration2(context));

            brandColor = itemView.getResources().getColor(R.color.widgetBrandColor);
            divideColor = itemView.getResources().getColor(R.color.widgetDivideLineColor);
            transparentColor = itemView.getResources().getColor(R.color.transparent);
        }

        /**
         * Each bind builds a fresh FixItemAdapter and layout manager for the inner grid. The badge
         * decoration therefore always reads counts from this group's current dish items.
         */
        public void bind(GroupAdapterItem groupAdapterItem, int position) {

            // 设置分组名称
            String groupName = TextUtils.isEmpty(groupAdapterItem.getGroupName()) ? context.getString(R.string.v2_fix_group) : groupAdapterItem.getGroupName();
            nameView.setText(groupName);

            // 设置必选信息
            int count = countDishes(groupAdapterItem);
            showCountInfo(count);

            // 设置菜品列表
            fixAdapter = new FixItemAdapter(dishRecycler, presenter,dishSpuType);
            fixAdapter.setItems(groupAdapterItem.getDishItems());
            dishRecycler.setLayoutManager(new GridLayoutManager(context, 5));
            dishRecycler.setHasFixedSize(true);
            dishRecycler.setAdapter(fixAdapter);
        }

        /**
         * Sums getSelectedCountTotal over the group's dishes; a null list gives 0.
         */
        public int countDishes(GroupAdapterItem groupAdapterItem) {
            List<DishAttrAdapterItem> dishAttrAdapterItemList = groupAdapterItem.getDishItems();
            int count = 0;
            if (dishAttrAdapterItemList != null) {
                for (DishAttrAdapterItem dishAttrAdapterItem : dishAttrAdapterItemList) {
                    count += dishAttrAdapterItem.getSelectedCountTotal();
                }
            }
            return count;
        }


        /**
         * Builds "共 N 份" and colours only the number. For count 12, left.length() is 2, so the
         * span covers indices 2 to 4, the digits "12".
         */
        public void showCountInfo(int count) {
            String left = "共 ";
            String center = String.valueOf(count);
            String right = " 份";
            String info = MessageFormat.format("{0}{1}{2}", left, center, right);
            SpannableString spannableString = new SpannableString(info);
            spannableString.setSpan(new ForegroundColorSpan(brandColor), left.length(), left.length() + center.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            infoView.setText(spannableString);
        }

    }

    /**
     * Item，带有更新数据的方法
     * <p>
     * 显示数据分为两部分，一部分为相对静态数据，用于计算数据
     * 一部分为动态数据，主要是详细的菜品名称及数量，用于展示
     */
    class SelectViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView priceView;
        TextView infoView;

        // 空白行，在套餐的最后一组不显示
        View bottomLine;

        int brandColor;
        int divideColor;
        int transparentColor;

        // 已选择菜品列表
        RecyclerView dishRecycler;
        DishComboSelectAdapter selectAdapter;

        private Resources resources;

        /**
         * Kept from bind so updatePrice and the toast methods can run later without arguments.
         */
        private GroupAdapterItem group;
        private String groupName;

        /**
         * As with the fixed row, the decoration is attached once here rather than on each bind.
         */
        SelectViewHolder(View itemView) {
            super(itemView);
            dishRecycler = itemView.findViewById(R.id.v2_dish_combo_adapter_select_item_recyclerview);
            nameView = itemView.findViewById(R.id.v2_dish_combo_adapter_select_item_name);
            priceView = itemView.findViewById(R.id.v2_dish_combo_adapter_select_item_price);
            infoView = itemView.findViewById(R.id.v2_dish_combo_adapter_select_item_information);
            bottomLine = itemView.findViewById(R.id.v2_dish_combo_adapter_select_item_bottom_line);
            dishRecycler.addItemDecoration(new CountBadgeDecoration3(context));

            brandColor = itemView.getResources().getColor(R.color.widgetBrandColor);
            divideColor = itemView.getResources().getColor(R.color.widgetDivideLineColor);
            transparentColor = itemView.getResources().getColor(R.color.transparent);

            resources = context.getResources();
        }

        /**
         * group must be assigned before updatePrice runs, since updatePrice reads it. The initial
         * count here sums getCount, not getSelectedCountTotal.
         */
        public void bind(final GroupAdapterItem groupAdapterItem, int position) {
            group = groupAdapterItem;
            groupName = groupAdapterItem.getGroupName();
            int max = groupAdapterItem.getDishSelectMaxLimitCount();
            int count = countDishes(groupAdapterItem.getDishItems());
            // 设置分组名称
            nameView.setText(groupName);
            // 设置必选信息
            showSelectedInfo(max, count);
            updatePrice();
            // 设置菜品列表
            selectAdapter = new DishComboSelectAdapter(dishRecycler, presenter, this, dishSpuType);
            selectAdapter.setData(groupAdapterItem.getDishItems(),
                    groupAdapterItem.getDishSelectMaxLimitCount(),
                    count);
            dishRecycler.setLayoutManager(new GridLayoutManager(context, 5));
            dishRecycler.setHasFixedSize(true);
            dishRecycler.setAdapter(selectAdapter);
            //最后一组，底部元素的颜色设置为透明
            bottomLine.setBackgroundColor(position == groups.size() - 1 ? transparentColor : divideColor);

        }

        /**
         * Sums getCount over the dishes; a null list gives 0.
         */
        public int countDishes(List<DishAttrAdapterItem> dishAttrAdapterItemList) {
            if (dishAttrAdapterItemList == null) {
                return 0;
            }
            int count = 0;
            for (DishAttrAdapterItem dishAttrAdapterItem : dishAttrAdapterItemList) {
                count += dishAttrAdapterItem.getCount();
            }
            return count;
        }

        /**
         * For max 2 and count 1 the text is "必选2份，已选 1 份". left has 8 characters, so the span
         * covers index 8 to 9, the "1".
         */
        public void showSelectedInfo(int max, int count) {
            String left = MessageFormat.format("必选{0}份，已选 ", max);
            String center = String.valueOf(count);
            String right = " 份";
            String info = MessageFormat.format("{0}{1}{2}", left, count, right);
            SpannableString spannableString = new SpannableString(info);
            spannableString.setSpan(new ForegroundColorSpan(brandColor), left.length(), left.length() + center.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            infoView.setText(spannableString);
        }

        /**
         * Only total-combo dishes show a price here; other types always hide the view.
         */
        public void updatePrice() {
            if(dishSpuType != DishSpuTypeEnum.TOTAL_COMBO.getType()) {
                priceView.setVisibility(View.GONE);
                return;
            }
            List<DishAttrAdapterItem> dishAttrAdapterItemList = group.getDishItems();
            // An empty or null dish list hides priceView and returns here.
            if(CollectionUtils.isEmpty(dishAttrAdapterItemList)){
                priceView.setVisibility(View.GONE);
                return ;
            }
            // Adds each dish's combo price delta times its selected count. For deltas 3 and 0 with
            // counts 2 and 1, the total is 6.
            int price = 0;
            for(DishAttrAdapterItem dishAttrAdapterItem: dishAttrAdapterItemList){
               price += dishAttrAdapterItem.getDishSpecsConfig().getComboPriceDelta() * dishAttrAdapterItem.getSelectedCountTotal();
            }
            priceView.setVisibility(View.VISIBLE);
            // Prefixes the total with the add-price resource string and formats it through
            // MoneyUtils.formatNullableCurrency.
            priceView.setText(MessageFormat.format("{0}{1}", resources.getString(R.string.shoppingcart_add_price), MoneyUtils.formatNullableCurrency(price)));
        }

        /**
         * 展示分组菜品数量已经足够的Toast
         */
        public void showGroupEnoughToast() {
            // Uses the group name captured at the last bind.
            ToastUtils.show(resources.getString(R.string.shoppingcart_group_enough, groupName));
        }

        /**
         * dishName and maxAmount fill the placeholders of the max-amount toast string.
         */
        public void showMaxAmountToast(String dishName, int maxAmount) {
            ToastUtils.show(resources.getString(R.string.shoppingcart_toast_dish_max_amount, dishName, maxAmount));
        }
    }


    /**
     * 适用于每个item的底层数据，包括{@link FixViewHolder},{@link SelectViewHolder}里的{@link android.support.v7.widget.RecyclerView}。
     */
    public static class GroupAdapterItem {
        /**
         * Row data for one combo group, which also feeds the inner grid of that row.
         */
        private int groupId;
        /**
         * Compared with ComboGroupTypeEnum FIXED and SELECTABLE type values to pick the row
         * layout.
         */
        private int type;
        private int dishFixCount;
        private String groupName;
        private List<DishAttrAdapterItem> dishItems;
        /**
         * Required count shown in a selectable row and passed to its select adapter.
         */
        private int dishSelectMaxLimitCount;

        public void setGroupId(int groupId) {
            this.groupId = groupId;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public void setDishItems(List<DishAttrAdapterItem> dishItems) {
            this.dishItems = dishItems;
        }

        /**
         * equals requires other.canEqual(this). A subclass that overrides canEqual never equals a
         * plain GroupAdapterItem, which keeps equality symmetric.
         */
        protected boolean canEqual(Object other) {
            return other instanceof GroupAdapterItem;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setDishFixCount(int dishFixCount) {
            this.dishFixCount = dishFixCount;
        }

        public void setDishSelectMaxLimitCount(int dishSelectMaxLimitCount) {
            this.dishSelectMaxLimitCount = dishSelectMaxLimitCount;
        }

        /**
         * All six fields take part. The dish list is compared with List.equals, so it depends on
         * each DishAttrAdapterItem's own equals.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof GroupAdapterItem)) return false;
            GroupAdapterItem other = (GroupAdapterItem) o;
            if (!other.canEqual(this)) return false;
            if (this.getGroupId() != other.getGroupId()) return false;
            if (this.getType() != other.getType()) return false;
            if (this.getDishFixCount() != other.getDishFixCount()) return false;
            Object this$groupName = this.getGroupName();
            Object other$groupName = other.getGroupName();
            if (this$groupName == null ? other$groupName != null : !this$groupName.equals(other$groupName)) return false;
            Object this$dishItems = this.getDishItems();
            Object other$dishItems = other.getDishItems();
            if (this$dishItems == null ? other$dishItems != null : !this$dishItems.equals(other$dishItems)) return false;
            if (this.getDishSelectMaxLimitCount() != other.getDishSelectMaxLimitCount()) return false;
            return true;
        }

        /**
         * Combines the same six fields as equals with multiplier 59, using 43 for a null name or
         * list. Equal items therefore hash alike.
         */
        @Override
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            result = result * PRIME + this.getGroupId();
            result = result * PRIME + this.getType();
            result = result * PRIME + this.getDishFixCount();
            Object $groupName = this.getGroupName();
            result = result * PRIME + ($groupName == null ? 43 : $groupName.hashCode());
            Object $dishItems = this.getDishItems();
            result = result * PRIME + ($dishItems == null ? 43 : $dishItems.hashCode());
            result = result * PRIME + this.getDishSelectMaxLimitCount();
            return result;
        }

        @Override
        public String toString() {
            return "DishComboAdapter.GroupAdapterItem(groupId=" + this.getGroupId() + ", type=" + this.getType() + ", dishFixCount=" + this.getDishFixCount() + ", disGroupName=" + this.getGroupName() + ", dishItems=" + this.getDishItems() + ", dishSelectMaxLimitCount=" + this.getDishSelectMaxLimitCount() + ")";
        }

        public int getGroupId() {
            return this.groupId;
        }

        public int getType() {
            return this.type;
        }

        public int getDishFixCount() {
            return this.dishFixCount;
        }

        public String getGroupName() {
            return this.groupName;
        }

        public List<DishAttrAdapterItem> getDishItems() {
            return this.dishItems;
        }

        public int getDishSelectMaxLimitCount() {
            return this.dishSelectMaxLimitCount;
        }
    }
}
